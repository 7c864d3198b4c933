/*
 * Declares the sign-in requests as a Retrofit interface; ServiceProvider turns it into a proxy on
 * the shared Retrofit, whose Gson converter writes each @Body with DataModule's key names and
 * reads the answer the same way. A returned Call sends nothing until the caller executes or
 * enqueues it.
 */
package service;

import com.mivador.aes.core.api.aes.AnonymousBiometricRequest;
import com.mivador.aes.core.api.aes.AuthResponse;
import com.mivador.aes.core.api.aes.EmailAuthRequest;
import com.mivador.aes.core.api.aes.MagicLinkValidationRequest;
import com.mivador.aes.core.api.aes.MagicLinkValidationResponse;
import com.mivador.aes.core.api.aes.PhoneAuth;
import com.mivador.aes.core.api.aes.SocialAuthModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's sign-in endpoints, used by LoginViewModel. Each one answers with the app's JWT
 * (AuthResponse.auth_token, stored as USER_JWT), except validateMagicLink, whose uuid is "true"
 * for a user the backend already knows. None sends an Authorization header.
 */
public interface AesService {
    /** E-mail sign-in ("login", "magic") and e-mail account creation ("register", "register-mc"). */
    @POST("auth/email")
    Call<AuthResponse> emailAuth(@Body EmailAuthRequest body);

    /** Sign-in or account creation with Facebook or Google. */
    @POST("auth/social")
    Call<AuthResponse> createUserWfba(@Body SocialAuthModel body);

    @POST("auth/phone")
    Call<AuthResponse> phoneAuth(@Body PhoneAuth body);

    @POST("auth/magic_link")
    Call<MagicLinkValidationResponse> validateMagicLink(@Body MagicLinkValidationRequest body);

    /** The guest session InitialActivity opens (USER_SESSION stays false). */
    @POST("auth/anonymous")
    Call<AuthResponse> anonymousAuth(@Body AnonymousBiometricRequest body);
}
