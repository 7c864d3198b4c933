// Machine-made name of Retrofit's retrofit2.Retrofit, held as the app's network module builds it.
package kg;

import retrofit2.Retrofit;

public final class u_2 {
    public final Retrofit retrofit;

    public u_2(Retrofit retrofit) { this.retrofit = retrofit; }

    public <T> T create(Class<T> service) { return retrofit.create(service); }
}
