// Stand-in for Firebase KTX's Firebase object under its machine-made name ya.a_2 (not served); field a = the instance.
package ya;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
