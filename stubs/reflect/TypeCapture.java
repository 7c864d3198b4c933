// Stand-in name for Gson's com.google.gson.reflect.TypeToken.
package reflect;

public class TypeCapture<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeCapture() {}
}
