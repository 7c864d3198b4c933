// Machine-made name of OkHttp's okhttp3.Interceptor, as the app's network module provides it.
package tf;

public interface w_2 extends okhttp3.Interceptor {}
