// Machine-made name of OkHttp's okhttp3.OkHttpClient, held as the app's network module builds it.
package tf;

import okhttp3.OkHttpClient;

public final class z_2 {
    public final OkHttpClient client;

    public z_2(OkHttpClient client) { this.client = client; }
}
