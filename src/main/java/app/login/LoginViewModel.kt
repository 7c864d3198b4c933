/*
 * Drives sign-in and registration for several kinds of credential and reports each outcome through
 * shared LiveData. The email flows first go through FirebaseAuth, or reuse its current user. They
 * then send an EmailAuthRequest to the backend API, carrying the Firebase uid and the messaging
 * token. The phone, social, anonymous and magic-link flows call the API directly. Every successful
 * backend reply stores its authToken and user details in app preferences before SUCCESS_RESULT is
 * posted to results, and any caught exception posts ERROR_RESULT instead. Magic-link validation
 * reads the email and password saved earlier in preferences and passes them back into signIn, so
 * those preferences must be written before it runs.
 */
package app.login

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.AuthResult
import app.ui.awaitResponse
import app.ui.getPreferenceString
import app.ui.setPreference
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.mivador.aes.core.api.aes.AnonymousBiometricRequest
import com.mivador.aes.core.api.aes.EmailAuthRequest
import com.mivador.aes.core.api.aes.MagicLinkValidationRequest
import com.mivador.aes.core.api.aes.MagicLinkValidationResponse
import com.mivador.aes.core.api.aes.PhoneAuth
import com.mivador.aes.core.api.aes.SocialAuthModel
import com.mivador.aes.core.util.EventType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import di.AppContainer
import service.AesService as ApiService
import state.TextState
import java.util.Locale

/**
 * Takes the backend service through the constructor. All network work runs in coroutines launched
 * on GlobalScope, so results arrive on a background thread and are published with postValue rather
 * than setValue.
 */
class LoginViewModel(private val api: ApiService) : ViewModel() {

    /**
     * One channel serves every sign-in path, so an observer cannot tell which method produced a
     * result. A later post replaces an earlier value that has not yet been seen.
     */
    private val _results = MutableLiveData<AuthResult<Any>>()

    /**
     * Resolved on first use, so constructing the view model does not touch Firebase.
     */
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    val results: LiveData<AuthResult<Any>> get() = _results

    /**
     * Dispatches on method: "magic", "login", "register" or "register-mc". Any other string does
     * nothing. The outcome is never returned and always arrives later through results.
     */
    fun signIn(email: String, password: String, method: String) {
        Log.d("RPXX",method)
        Log.d("RPXX",email)
        if (method == "magic") {
            // The magic branch skips Firebase sign-in and expects a Firebase user to be signed in
            // already; that user's uid identifies the account to the backend.
            val uid = auth.currentUser!!.uid
            GlobalScope.launch {
                try {
                    // The messaging token is fetched with a blocking Tasks.await inside the
                    // coroutine. If that fails, runCatching substitutes an empty string so the
                    // request still goes out. The last argument is blank here, whereas the
                    // register paths pass a two-letter language code in that slot.
                    val body = EmailAuthRequest(
                        email,
                        password,
                        "",
                        "",
                        "email-password",
                        uid,
                        runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrDefault(""),
                        ""
                    )
                    val repo = api.emailAuth(body).awaitResponse()
                    // A null authToken throws inside the try, so a reply without a token is
                    // reported as ERROR_RESULT and no session is stored.
                    val jwt = repo.authToken!!
                    Log.e("RPXX", "sesion iniciada correctamente")
                    // Preferences are written before the success post, so an observer that reacts
                    // to SUCCESS_RESULT can read the stored JWT and email.
                    AppContainer.graphHolder.context.setPreference("USER_SESSION", true)
                    AppContainer.graphHolder.context.setPreference("USER_JWT", jwt)
                    AppContainer.graphHolder.context.setPreference("USER_EMAIL", email)
                    AppContainer.graphHolder.context.setPreference("USER_PROVIDER", "EMAIL-PASSWORD")
                    AppContainer.graphHolder.context.setPreference("USER_UUID", uid)
                    _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
                }catch (e: Exception){
                    Log.d("RPXX error",e.toString())
                    _results.postValue(AuthResult(status = EventType.ERROR_RESULT))


                }
            }
        }
        // Firebase checks the password first. The backend is contacted only in onLoginComplete,
        // and only once that task succeeds.
        if (method == "login") {
            auth
                .signInWithEmailAndPassword(email, password)
                .addOnCompleteListener { task -> onLoginComplete(email, password, task) }
        }
        // Creates the Firebase account; onRegisterComplete then registers it with the backend.
        if (method == "register") {
            Log.e("Login","Fallo")
            auth
                .createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener { task -> onRegisterComplete(email,password, task) }
        }
        // Runs the same backend registration as onRegisterComplete, but for a Firebase user that
        // already exists. The email and password are linked to that user as a credential.
        if (method == "register-mc") {//Crear usuario por magic code
            Log.e("mc-xx0","INICIO")
            Log.e("REGISTER","EXITO")
            val credential = EmailAuthProvider.getCredential(
                email!!,
                password!!
            )
            // The task returned by linkWithCredential is not observed here, and the flow continues
            // straight to the backend request.
            auth.currentUser!!.linkWithCredential(credential)
            val uid = auth.currentUser!!.uid
            // Only a display language exactly equal to "English" maps to "en"; any other language,
            // for example "français", becomes "es". displayLanguage is rendered in the default
            // locale, so an English locale yields "English".
            var lang=Locale.getDefault().displayLanguage.toString()
            lang = if (lang == "English") "en" else "es"
            GlobalScope.launch {
                try {
                    val body = EmailAuthRequest(
                        email,
                        password,
                        "",
                        "",
                        "email-password",
                        uid,
                        runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrDefault(""),
                        lang
                    )
                    val repo = api.emailAuth(body).awaitResponse()
                    Log.e("mc-xx0","FIN")
                    Log.e("mc-xx0","rpt:$repo")

                    // Unlike the magic branch, this path stores no USER_UUID.
                    AppContainer.graphHolder.context.setPreference("USER_JWT", repo.authToken!!)
                    AppContainer.graphHolder.context.setPreference("USER_SESSION", true)
                    AppContainer.graphHolder.context.setPreference("USER_EMAIL", email)
                    AppContainer.graphHolder.context.setPreference(
                        "USER_PROVIDER",
                        "EMAIL-PASSWORD"
                    )
                    _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
                } catch (e: Exception) {
                    _results.postValue(AuthResult(status = EventType.ERROR_RESULT))
                    Log.d("error register",e.toString())
                }
            }
        }

    }

    /**
     * Continues a Firebase email sign-in. On success it exchanges the uid and credentials for a
     * backend JWT. On failure it posts the Firebase error message without contacting the backend.
     */
    private fun onLoginComplete(email: String, password: String, task: Task<*>) {
        if (task.isSuccessful) {
            val uid = auth.currentUser!!.uid
            GlobalScope.launch {
                try {
                    val body = EmailAuthRequest(
                        email,
                        password,
                        "",
                        "",
                        "email-password",
                        uid,
                        runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrDefault(""),
                        ""
                    )
                    val repo = api.emailAuth(body).awaitResponse()
                    AppContainer.graphHolder.context.setPreference("USER_JWT", repo.authToken!!)
                    AppContainer.graphHolder.context.setPreference("USER_SESSION", true)
                    AppContainer.graphHolder.context.setPreference("USER_EMAIL", email)
                    AppContainer.graphHolder.context.setPreference("USER_PROVIDER", "EMAIL-PASSWORD")
                    _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
                    AppContainer.graphHolder.context.setPreference("USER_UUID", uid)
                }catch (e: Exception){
                    Log.d("RPXX",e.toString())
                    _results.postValue(AuthResult(status = EventType.ERROR_RESULT))
                }
            }
        } else {
            Log.e("LOGIN", "FALLO")
            Log.e("LOGIN", "FALLO: " + task.exception!!.message)
            // orEmpty turns a missing message into an empty errorMessage, so observers always
            // receive a non-null string.
            val error = task.exception?.message.orEmpty()
            _results.postValue(AuthResult(errorMessage = error, status = EventType.ERROR_RESULT))
        }
    }

    /**
     * Runs after Firebase account creation. The success path matches the register-mc branch of
     * signIn, language mapping included, and the failure path mirrors onLoginComplete.
     */
    private fun onRegisterComplete(email: String, password: String, task: Task<*>) {
        if (task.isSuccessful) {
            Log.e("REGISTER","EXITO")
            val credential = EmailAuthProvider.getCredential(
                email!!,
                password!!
            )
            auth.currentUser!!.linkWithCredential(credential)
            val uid = auth.currentUser!!.uid
            var lang=Locale.getDefault().displayLanguage.toString()
            lang = if (lang == "English") "en" else "es"
            GlobalScope.launch {
                try {
                    val body = EmailAuthRequest(
                        email,
                        password,
                        "",
                        "",
                        "email-password",
                        uid,
                        runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrDefault(""),
                        lang
                    )
                    val repo = api.emailAuth(body).awaitResponse()
                    AppContainer.graphHolder.context.setPreference("USER_JWT", repo.authToken!!)
                    AppContainer.graphHolder.context.setPreference("USER_SESSION", true)
                    AppContainer.graphHolder.context.setPreference("USER_EMAIL", email)
                    AppContainer.graphHolder.context.setPreference("USER_PROVIDER", "EMAIL-PASSWORD")
                    _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
                } catch (e: Exception) {
                    _results.postValue(AuthResult(status = EventType.ERROR_RESULT))
                    Log.d("error register",e.toString())

                }
            }

        } else {
            Log.e("REGISTER", "FALLO")
            Log.e("REGISTER", "FALLO: " + task.exception!!.message)
            val error = task.exception?.message.orEmpty()
            _results.postValue(AuthResult(errorMessage = error, status = EventType.ERROR_RESULT))
        }
    }

    private val _status = MutableLiveData<TextState>()
    val status: LiveData<TextState> get() = _status

    /**
     * Registers or signs in a social-provider user with the backend only; no Firebase call is made
     * here. Name, email and picture URL must be non-null, because a null one throws and is
     * reported as ERROR_RESULT.
     */
    fun signInWFBAPI(data: SocialAuthModel) {
        GlobalScope.launch {
            try {

                Log.d("createUserwfb", data.toString())
                val repo = api.createUserWfba(data).awaitResponse()
                AppContainer.graphHolder.context.setPreference("USER_JWT", repo.authToken!!)
                AppContainer.graphHolder.context.setPreference("USER_SESSION", true)
                AppContainer.graphHolder.context.setPreference("USER_NAME", data.name!!)
                AppContainer.graphHolder.context.setPreference("USER_EMAIL", data.email!!)
                AppContainer.graphHolder.context.setPreference("USER_PICTURE", data.picUrl!!)
                // The provider is stored upper-cased, so "google" is saved as "GOOGLE", in the
                // same style as the EMAIL-PASSWORD, PHONE and ANONYMOUS values.
                AppContainer.graphHolder.context.setPreference(
                    "USER_PROVIDER",
                    data.provider.toString().uppercase(Locale.getDefault())
                )
                _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
            } catch (e: Throwable) {
                // Catches Throwable rather than Exception and, unlike the email paths, passes the
                // exception message on to observers.
                _results.postValue(AuthResult(errorMessage = e.message.orEmpty(), status = EventType.ERROR_RESULT))
            }
        }
    }

    /**
     * Phone sign-in stores only the JWT, the session flag and the provider; no email or name is
     * saved.
     */
    fun signInWithPhone(data: PhoneAuth) {
        GlobalScope.launch {
            try {
                val repo = api.phoneAuth(data).awaitResponse()
                AppContainer.graphHolder.context.setPreference("USER_JWT", repo.authToken!!)
                AppContainer.graphHolder.context.setPreference("USER_SESSION", true)
                AppContainer.graphHolder.context.setPreference("USER_PROVIDER", "PHONE")
                _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
            } catch (e: Throwable) {
                _results.postValue(AuthResult(errorMessage = e.message.orEmpty(), status = EventType.ERROR_RESULT))
            }
        }
    }

    /**
     * A pure check with no side effects; whitespace-only input counts as filled.
     */
    fun areCredentialsFilled(email: String, password: String) =
        email.isNotEmpty() && password.isNotEmpty()

    /**
     * Holds the raw validation reply. It is posted only after signIn has started, so the outcome
     * of that sign-in still arrives separately on results.
     */
    private val _validation = MutableLiveData<MagicLinkValidationResponse>()
    val validation: LiveData<MagicLinkValidationResponse> get() = _validation

    fun validateMagicLink(data: MagicLinkValidationRequest) {
        GlobalScope.launch {
            try {
                val repo = api.validateMagicLink(data).awaitResponse()
                Log.d("ERSP",repo.toString())
                // String.toBoolean is true only for the text "true", ignoring case. Any other
                // value, including an id string, takes the registration branch.
                if(repo.uuid.toBoolean()){ //Usuario ya existe
                    Log.d("RPXX","iniciando true")
                    var email=AppContainer.graphHolder.context.getPreferenceString("regx_email")
                    // The magic branch sends this fixed password string together with the email
                    // saved under regx_email.
                    signIn(email,"x","magic")
                    _validation.postValue(repo)
                }else{          //El usuario no ha sido creado y se registra
                    var email=AppContainer.graphHolder.context.getPreferenceString("regx_email")
                    var  pass=AppContainer.graphHolder.context.getPreferenceString("regx_pxw")
                    // Registers with the email and password saved earlier under regx_email and
                    // regx_pxw. signIn returns at once, so this coroutine does not wait for
                    // registration to finish before posting validation.
                    signIn(email,pass,"register-mc")
                    _validation.postValue(repo)
                }


            } catch (e: Throwable) {
                // Failures of the validation request itself go to results rather than validation,
                // so observers of validation receive nothing in that case.
                _results.postValue(
                    AuthResult(
                        errorMessage = e.message.orEmpty(),
                        status = EventType.ERROR_RESULT
                    )
                )          }
        }
    }

    /**
     * Anonymous sign-in sets USER_SESSION to false while still storing a JWT. The session flag
     * therefore separates a full account from an anonymous token.
     */
    fun signInAnonymous(data: AnonymousBiometricRequest) {
        GlobalScope.launch {
            try {
                val repo = api.anonymousAuth(data).awaitResponse()
                AppContainer.graphHolder.context.setPreference("USER_SESSION", false)
                AppContainer.graphHolder.context.setPreference("USER_JWT", repo.authToken!!)
                AppContainer.graphHolder.context.setPreference("USER_PROVIDER", "ANONYMOUS")
                _results.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
            } catch (e: Throwable) {
                _results.postValue(AuthResult(errorMessage = e.message.orEmpty(), status = EventType.ERROR_RESULT))
            }
        }
    }

}
