package users;

import api.SignUpRequest;
import api.SignUpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's user accounts, used by RegisterViewModel (and the forgot-password presenter). */
public interface UsersApi {
    /** Creates the backend account of a Firebase user made with e-mail and password. */
    @POST("users/sign_up")
    Call<SignUpResponse> signUp(@Body SignUpRequest body);
}
