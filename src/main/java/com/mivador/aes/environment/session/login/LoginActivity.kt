/*
 * Runs the sign-in screen: e-mail and password, Google, Facebook, phone, magic link and
 * fingerprint. E-mail sign-in goes through LoginViewModel.signIn, and its results return through
 * viewModel.results to handleLoginState. Google and Facebook sign in to Firebase, then
 * registerUser sends the profile and messaging token to viewModel.signInWFBAPI, whose status goes
 * to handleFacebookStatus. The fields loginType and flowType decide what a successful login or
 * fingerprint check does next. onCreate must set the Firebase handles, the Google client and the
 * biometric prompt, and inject the view-model factory, before any button can be used.
 */
package com.mivador.aes.environment.session.login

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.SocialAuthModel
import com.mivador.aes.core.util.EventType
import com.mivador.aes.environment.main.aes.HomeActivity
import com.mivador.aes.environment.main.aes.PhoneNumberActivity
import com.mivador.aes.environment.session.forgot_password.ForgotPasswordActivity
import com.mivador.aes.environment.session.register_new.MagicLinkActivity
import com.mivador.aes.environment.session.register_new.NewRegisterActivity
import app.ui.AuthEvent
import app.ui.getPreferenceBoolean
import app.ui.getPreferenceString
import app.ui.getTextValue
import app.ui.hideWithAnimation
import app.ui.launchActivity
import app.ui.makeInvisible
import app.ui.setPreference
import app.ui.setStatusBarColor
import app.ui.showInfoToast
import app.ui.showNoticeToast
import app.ui.showSuccessToast
import app.ui.showValidationToast
import app.ui.showView
import app.ui.showWithAnimation
import di.AppContainer
import lc.ResourceIds
import state.TextState
import app.login.LoginViewModel
import java.net.URL
import java.net.URLConnection
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Views are always looked up with findViewById on the layout set in onCreate, so none of the
 * helpers below may run before setContentView.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Alias for the activity, passed as Context and lifecycle owner from local functions and the
     * with block below.
     */
    val self = this

    /**
     * The lazy viewModel below reads this, so it must be set before that first read. initSession
     * calls the graph's inject on this activity just before observeLoginState, which is the first
     * use of viewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access with this activity as the store owner, so every later read returns the
     * same LoginViewModel instance.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
    }

    /**
     * Only attemptEmailLogin sets this, to "email". While it stays empty, a successful result in
     * handleLoginState goes straight to Home instead of offering fingerprint enrollment.
     */
    private var loginType = ""
    /**
     * Set to "login" by the fingerprint button and to "register_biometric" when enrollment is
     * offered after an e-mail login. The biometric callbacks read it to choose between going Home
     * and replaying the stored credentials.
     */
    var flowType = ""
    /**
     * This field and auth are both assigned FirebaseAuth.getInstance() in onCreate, so they refer
     * to the same default instance. The Google paths use this one, and the Facebook and
     * registration paths use auth.
     */
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var auth: FirebaseAuth
    /**
     * Stays null until loginWithFacebook creates it, so onActivityResult forwards nothing to
     * Facebook before the first Facebook attempt.
     */
    private var callbackManager: CallbackManager? = null

    private fun onFacebookClick(view: View?) {
        // Method for handling click action for facebook button
        loginWithFacebook()
    }

    private fun onGoogleClick(view: View?) {
        val signInIntent = mGoogleSignInClient.signInIntent
        // The chosen account comes back through onActivityResult under signInRequestCode (1),
        // where handleSignInResult picks it up.
        startActivityForResult(signInIntent, signInRequestCode)
    }

    private fun onPhoneClick(view: View?) {
        fun openPhoneNumber() {
            val intent = Intent(self, PhoneNumberActivity::class.java)
            startActivity(intent)
        }
        openPhoneNumber()
    }

    /**
     * Marks the flow as "login", so a recognised fingerprint replays the saved e-mail and password
     * through autoLogin.
     */
    private fun onFingerprintClick(view: View?) {
        flowType = "login"
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Inicia sesión con tus datos biométricos")
            .setSubtitle("Inicia sesión")
            .setDescription("Toca el sensor para activar el inicio de sesión con tu huella digital")
            .setNegativeButtonText("Cancelar")
            .setConfirmationRequired(true)
            .build()

        // The outcome is delivered to the callback object built in onCreate, on the UI thread
        // through executor.
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Turns the Google ID token into a Firebase credential, signs in with it, then hands the
     * completed task to onGoogleCredentialSignIn.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val authCredential: AuthCredential = GoogleAuthProvider.getCredential(acct.idToken, null)

        firebaseAuth.signInWithCredential(authCredential)
            .addOnCompleteListener {
                onGoogleCredentialSignIn(
                    authCredential,
                    it
                )
            }
    }

    private fun onGoogleCredentialSignIn(
        authCredential: AuthCredential,
        task: Task<AuthResult>
    ) {
        // Linking happens only after a successful sign-in, because auth.currentUser must be
        // non-null for the !! below.
        if (task.isSuccessful) {
            auth.currentUser!!.linkWithCredential(authCredential)
        }
    }

    /**
     * Completion listener for fetchIdToken. It logs only whether a token arrived and never writes
     * the token itself.
     */
    private fun logIdToken(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            val id = task.result!!.token
            Log.e("TOKN", if (id != null) "ID token received" else "ID token missing")
        }
    }

    private fun navigateToHome() {
        launchActivity<HomeActivity>()
        // Finishing removes the login screen from the back stack, so Back from Home does not
        // return here.
        finish()
    }

    /**
     * Exchanges the Facebook access token for a Firebase credential. The listener is bound to this
     * activity, so the Tasks API drops it when the activity stops.
     */
    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(TAG, "handleFacebookAccessToken:$token")

        val credential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) {
                onFacebookCredentialSignIn(
                    credential,
                    it
                )
            }
    }

    private fun onFacebookCredentialSignIn(
        credential: AuthCredential,
        task: Task<AuthResult>
    ) {
        // On success the same credential is linked to the user that sign-in produced. On failure
        // only a warning with the task's exception is logged.
        if (task.isSuccessful) {
            // Sign in success, link facebook account with current user
            auth.currentUser!!.linkWithCredential(credential)
            Log.d(TAG, "signInWithCredential:success")
            val user = auth.currentUser
        } else {
            Log.w(TAG, "signInWithCredential:failure", task.exception)
        }
    }

    fun openRegister() {
        val intent = Intent(self, NewRegisterActivity::class.java)
        startActivity(intent)
    }

    private fun onForgotPasswordClick(view: View) {
        // Method for handling click action for forgot password button
        fun openForgotPassword() {
            val intent = Intent(self, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }
        openForgotPassword()
    }

    /**
     * Observes with the activity as lifecycle owner, so results arrive only while the screen is
     * started, and the observer is removed on destroy.
     */
    private fun observeLoginState() = viewModel.results.observe(self) { handleLoginState(it) }

    private val TAG = "MainActivity"

    /**
     * Maps a view-model result to UI. Errors restore the form, SUCCESS_RESULT either offers
     * fingerprint enrollment or opens Home, and any other status only restores the form.
     */
    private fun handleLoginState(result: AuthEvent) {

        when (result.status) {
            // Each message is tested in its own when, and at most one can match. An unknown
            // message shows no toast, but the form below is still restored. A null errorMessage
            // becomes the text "null" through the template, so it matches nothing.
            EventType.ERROR_RESULT -> {

                // Compares against the exact English text of the Firebase error. For example, a
                // wrong password yields "The password is invalid or the user does not have a
                // password.", which maps to the Spanish reset hint.
                when ("${result.errorMessage}") {
                    "The password is invalid or the user does not have a password." -> {
                        this@LoginActivity.showSuccessToast(
                            "Datos incorrectos,  si no recuerdas los detalles, intenta re-establecer tu contraseña",
                            true
                        )
                    }
                    "There is no user record corresponding to this identifier. The user may have been deleted." -> {
                        this@LoginActivity.showSuccessToast(
                            "Lo sentimos, no se ha encontrado una cuenta con ese correo electrónico",
                            true
                        )
                    }
                }

                when ("${result.errorMessage}") {
                    "The email address is already in use by another account." -> {
                        this@LoginActivity.showSuccessToast(
                            "Este correo electrónico ya se encuentra registrado",
                            true
                        )
                    }
                }

                when ("${result.errorMessage}") {
                    "The given password is invalid. [ Password should be at least 6 characters ]" -> {
                        this@LoginActivity.showSuccessToast(
                            "La contraseña ingresada es muy débil, debe contener al menos 6 caracteres",
                            true
                        )
                    }
                }

                when ("${result.errorMessage}") {
                    "The email address is badly formatted." -> {
                        this@LoginActivity.showSuccessToast(
                            "El correo electrónico ingresado no es válido",
                            true
                        )
                    }
                }

                when ("${result.errorMessage}") {
                    "The user account has been disabled by an administrator." -> {
                        this@LoginActivity.showSuccessToast(
                            "Estimado cliente, esta cuenta ha sido deshabilitada",
                            true
                        )
                    }
                }


                (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()
                (findViewById<View>(ResourceIds.btnLogin) as RelativeLayout).showView()
                (findViewById<View>(ResourceIds.btnRegister) as LinearLayout).showWithAnimation()

            }

            // The login buttons hidden by attemptEmailLogin are not shown again here, because the
            // screen leaves for Home either now or from the biometric callbacks.
            EventType.SUCCESS_RESULT -> {

                (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()

                Log.e("TIPOLOGIN", loginType)
                // After an e-mail login the fingerprint prompt is offered as enrollment
                // ("register_biometric"). Success, error and cancel all lead Home from the
                // callbacks, while a single failed touch leaves the prompt open.
                if (loginType == "email") {
                    flowType = "register_biometric"
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Inicia sesión con tus datos biométricos")
                        .setSubtitle("Inicia sesión")
                        .setDescription("Toca el sensor para activar el inicio de sesión con tu huella digital")
                        .setNegativeButtonText("Cancelar")
                        .setConfirmationRequired(true)
                        .build()

                    biometricPrompt.authenticate(promptInfo)


                } else {
                    navigateToHome()
                }

                // Replaces the literal token USER in the resource string with the USER_NAME
                // preference. For example, a message "Hola USER" with a saved name "Ana" gives
                // "Hola Ana". With no saved name, getPreferenceString's default is used instead.
                this@LoginActivity.showInfoToast(
                    getString(R.string.login_welcome_message).replace(
                        "USER",
                        this@LoginActivity.getPreferenceString("USER_NAME")
                    )
                )
            }

            else -> {
                (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()
                (findViewById<View>(ResourceIds.btnLogin) as RelativeLayout).showView()
                (findViewById<View>(ResourceIds.btnRegister) as LinearLayout).showWithAnimation()
            }
        }
    }

    /**
     * Shows the spinner, starts the Facebook permission flow and registers the callback. The login
     * result only arrives later through onActivityResult and callbackManager, so registering after
     * the login call still catches it. Each click creates a fresh CallbackManager.
     */
    private fun loginWithFacebook() {
        (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).showView()

        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile", "email"))
        // Callback registration
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                // Starts two asynchronous steps from the same access token: the Firebase sign-in
                // in handleFacebookAccessToken, and the Graph "me" request whose callback calls
                // registerUser.
                override fun onSuccess(loginResult: LoginResult) {

                    Log.d(TAG, "Facebook token received")
                    setFacebookToken(loginResult.accessToken.token.toString())

                    handleFacebookAccessToken(loginResult.accessToken)

                    val request = GraphRequest.newMeRequest(
                        loginResult.accessToken
                    ) { obj, response ->
                        // A failed Graph request gives no profile: the sign-in ends with its message.
                        if (obj == null) {
                            handleFacebookStatus(TextState(""))
                            return@newMeRequest
                        }
                        // org.json's getString throws when a key is missing, so these two reads
                        // assume the Graph response always has id and name.
                        val id = obj.getString("id")
                        val name = obj.getString("name")


                        // Email is optional in the Graph response. When it is missing, getString
                        // throws and the catch asks the user instead.
                        var mail = ""
                        try {
                            mail = obj.getString("email")
                        } catch (e: Exception) {
                            // The dialog is not cancelable, so only OK or Cancel can close it.
                            // Cancel leaves mail as "".
                            val dialog: AlertDialog.Builder = AlertDialog.Builder(
                                this@LoginActivity
                            )
                            dialog.setCancelable(false)
                            dialog.setTitle("Necesitamos tu email")
                            val mailInput = EditText(applicationContext)
                            mailInput.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

                            dialog.setView(mailInput)
                            dialog.setPositiveButton(
                                "OK"
                            ) { _, _ -> mail = mailInput.text.toString() }
                            dialog.setNegativeButton(
                                "Cancel"
                            ) { _, _ -> }
                            // The registration waits for the dialog, so OK's e-mail is the one sent.
                            dialog.setOnDismissListener {
                                registerUser(name, ("https://graph.facebook.com/$id/picture?type=large"), mail, "Facebook")
                            }
                            dialog.show()
                            // Returning here keeps the direct registerUser call and the waiting
                            // toast below from running a second time.
                            return@newMeRequest
                        }

                        // The profile picture address is built from the Graph id, for example id
                        // 42 gives .../42/picture?type=large.
                        registerUser(
                            name,
                            ("https://graph.facebook.com/$id/picture?type=large"),
                            mail,
                            "Facebook"
                        )

                        this@LoginActivity.showInfoToast(
                            "Espere un momento"
                        )
                    }
                    // Requests five profile fields. Only id, name and email are read in the
                    // callback above.
                    val parameters = Bundle()
                    parameters.putString(
                        "fields",
                        "email,name,id,gender,birthday"
                    )
                    request.parameters = parameters
                    request.executeAsync()
                }

                // Cancel and error only log. The spinner shown at the start of loginWithFacebook
                // is not hidden here.
                override fun onCancel() {
                    Log.d(TAG, "Facebook onCancel.")
                }

                override fun onError(exception: FacebookException) {
                    val text = exception.localizedMessage
                    Log.d(TAG, "Facebook onError.$text")
                }
            })

    }

    fun setFacebookToken(facebookToken: String) {
        // The token is not kept
    }


    /**
     * Opens the privacy policy document with ACTION_VIEW, so whichever installed app handles the
     * address shows it.
     */
    private fun onPrivacyClick(view: View?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://www.utility-portal.example/sites/default/files/2021-07/PoliticaPrivacidadMovil.pdf"
                )
            )
        )
    }

    private fun onMagicLinkClick(view: View?) {
        val intent = Intent(self, MagicLinkActivity::class.java)
        startActivity(intent)

    }

    /**
     * Shared by the Google and Facebook paths. It registers handleFacebookStatus on
     * viewModel.status, splits the display name, picks a language code, and sends a
     * SocialAuthModel once the messaging token task completes.
     */
    private fun registerUser(name: String, image: String, mail: String, provider: String) {
        viewModel.status.observe(this) { handleFacebookStatus(it) }

        val user = auth.currentUser

        // Splits on every single whitespace character with no limit. "Ana María López" gives first
        // "Ana" and last "María", and "López" is dropped. "Ana  López", with two spaces, gives an
        // empty second part, so the last name is "".
        val answer = Regex("\\s").split(name, 0)
        val firstName = answer[0]
        var lastName = ""
        // A one-word name has no second part. The index error is caught, and lastName stays "".
        try {
            lastName = answer[1]
        } catch (e: Exception) {

        }

        val locale = Locale.getDefault()
        // displayLanguage is the language name in the default locale's own language. So only an
        // English default locale (giving "English") maps to "en", and any other, for example
        // French ("français"), maps to "es".
        var language = locale.displayLanguage.toString()

        if (language == "English") {
            language = "en"
        } else {
            language = "es"
        }
        try {
            // With no Firebase user the !! throws. The outer catch then swallows it, so nothing is
            // sent and no UI changes.
            val uid: String = user!!.uid

            val firebaseToken = FirebaseMessaging.getInstance().token

            // The model is built only when the messaging token task completes. A failed token task
            // sends "" in its place.
            firebaseToken.addOnCompleteListener {
                viewModel.signInWFBAPI(
                    SocialAuthModel(
                        null, mail, uid, lastName, firstName, mail,
                        language, null, provider, if (it.isSuccessful) it.result else "", image
                    )
                )
            }

            // Runs immediately, without waiting for the token listener above.
            fetchIdToken()
        } catch (e: Exception) {

        }
    }

    /**
     * Handles the status of both social registrations, and the empty TextState a failed Graph
     * request passes in. Non-empty text only hides the spinner, while empty text also shows the
     * Facebook failure toast. A null text throws at the !!.
     */
    private fun handleFacebookStatus(status: TextState) {
        if (status.text!!.isNotEmpty()) {
            (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()
        } else {
            (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()
            this.showNoticeToast(
                "No se ha podido iniciar sesión con Facebook."
            )
        }

    }

    /**
     * Requesting the ID token with the web client id is what gives account.idToken a value for the
     * Firebase credential. requestEmail and requestProfile fill the email, name and photo read in
     * handleSignInResult.
     */
    private fun setupGoogleSignIn() {
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        mGoogleSignInOptions = signInOptions

        val signInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
        mGoogleSignInClient = signInClient
    }

    /**
     * This and mGoogleSignInClient are set only by setupGoogleSignIn, which onCreate calls before
     * any button is wired.
     */
    lateinit var mGoogleSignInOptions: GoogleSignInOptions

    lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Wires six of the screen's buttons. Privacy and magic link are wired in onCreate, and forgot
     * password in initSession.
     */
    private fun setupClickListeners() = with(self) {
        findViewById<View>(ResourceIds.btnLogin).setOnClickListener { onLoginClick(it) }
        findViewById<View>(ResourceIds.btnRegister).setOnClickListener { onRegisterClick(it) }
        findViewById<View>(ResourceIds.btnFacebook).setOnClickListener { onFacebookClick(it) }
        findViewById<View>(ResourceIds.btnGoogle).setOnClickListener { onGoogleClick(it) }
        findViewById<View>(ResourceIds.btnPhone).setOnClickListener { onPhoneClick(it) }
        findViewById<View>(ResourceIds.btnFingerprint).setOnClickListener { onFingerprintClick(it) }
    }

    private fun onLoginClick(view: View?) {
        attemptEmailLogin()
    }

    private fun onRegisterClick(view: View?) {
        openRegister()
    }

    /**
     * Runs biometric callbacks on the UI thread, so they can touch views and start activities
     * directly.
     */
    private val executor = Executor { runOnUiThread(it) }
    lateinit var biometricPrompt: BiometricPrompt

    /**
     * Every result is offered first to the Facebook callback manager, if one exists, and then
     * request code 1 is handled as a Google sign-in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult rethrows a failed or cancelled Google sign-in as ApiException, which the catch
     * swallows, so nothing visible happens then. completedTask is assumed non-null.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
        try {
            val account: GoogleSignInAccount = completedTask!!.getResult(ApiException::class.java)

            // Asks for a larger Google avatar by swapping the size marker, ignoring case. For
            // example, "...=s96-c" becomes "...=s384-c", and a URL without the marker is
            // unchanged. A null photoUrl becomes the text "null".
            val photo = account.photoUrl.toString().replace("s96-c", "s384-c", true)

            val idToken: String = account.idToken.toString()
            val name: String = account.displayName.toString()
            val email: String = account.email.toString()

            // With no Firebase user yet, the registration needs the one this Google sign-in makes.
            if (auth.currentUser == null) {
                // The listener ignores whether this sign-in worked. If it failed, currentUser is
                // still null and registerUser's catch drops the request.
                firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
                    .addOnCompleteListener { registerUser(name, photo, email, "Google") }
                return
            }

            // With a Firebase user already present, registration starts at once. The Google
            // credential is then signed in and linked through firebaseAuthWithGoogle.
            registerUser(name, photo, email, "Google")

            firebaseAuthWithGoogle(account)

        } catch (e: ApiException) {

        }
    }

    /**
     * Order matters: the layout first for every findViewById, the Firebase handles and Google
     * client before any click, and initSession before the prompt. initSession may call
     * navigateToHome, but finish does not stop onCreate, which still runs to its end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        auth = FirebaseAuth.getInstance()
        (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()
        firebaseAuth = FirebaseAuth.getInstance()
        setupGoogleSignIn()

        loadLogo()

        // Initialize
        initSession()

        // AndroidX requires a BiometricPrompt to be created while the activity is being created,
        // which is why it is built here rather than on click.
        biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Covers the negative button and the user cancelling as well as hardware errors.
                // Clearing USER_ISBIOMETRIC hides the fingerprint button the next time initSession
                // runs.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    AppContainer.graphHolder.context.setPreference(
                        "USER_ISBIOMETRIC",
                        false
                    )
                    // Only the offer after an e-mail sign-in goes on to Home; a fingerprint
                    // sign-in that ends in an error or a cancel signs nobody in.
                    if (flowType == "register_biometric") navigateToHome()
                }

                // A single unrecognised touch. The prompt stays open for another try, but the flag
                // is cleared until a later success sets it again.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    AppContainer.graphHolder.context.setPreference(
                        "USER_ISBIOMETRIC",
                        false
                    )
                    this@LoginActivity.showNoticeToast(
                        "No se pudo verificar la identidad"
                    )
                }

                // Marks the device as enrolled, then either finishes enrollment by going Home or
                // replays the saved "us" and "pw" values.
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    Log.d(TAG, result.toString())
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            AppContainer.graphHolder.context.setPreference(
                                "USER_ISBIOMETRIC",
                                true
                            )

                            if (flowType == "register_biometric") {
                                navigateToHome()
                            } else {
                                // autoLogin goes through attemptEmailLogin, which sets loginType
                                // to "email". A fingerprint login therefore ends with the
                                // enrollment prompt appearing again before Home.
                                autoLogin(
                                    this@LoginActivity.getPreferenceString(
                                        "us"
                                    ), this@LoginActivity.getPreferenceString("pw")
                                )
                            }

                        }
                    }
                }
            })

        findViewById<View>(ResourceIds.btnPrivacy).setOnClickListener { onPrivacyClick(it) }

        findViewById<View>(ResourceIds.btnMagicLink).setOnClickListener { onMagicLinkClick(it) }
    }

    /**
     * Downloads the image at the logo_full preference, if one is set. An empty value does nothing.
     * A failed download, or a stream BitmapFactory cannot decode (which trips the !!), is
     * swallowed, leaving the logo unchanged.
     */
    fun loadLogo() {
        // The download runs on its own thread; the image is set on the UI thread.
        Thread {
            try {
                val logoFull = this@LoginActivity.getPreferenceString("logo_full")
                if (logoFull.isNotEmpty()) {
                    // The connection is wrapped by Firebase Performance's instrument, so the
                    // request is timed like other monitored network calls.
                    BitmapFactory.decodeStream(
                        (FirebasePerfUrlConnection
                            .instrument(URL(logoFull).openConnection()) as URLConnection)
                            .getInputStream()
                    )!!.run {
                        runOnUiThread { findViewById<FloatingActionButton>(ResourceIds.fabLogo).setImageBitmap(this) }
                    }
                }
            } catch (e: Exception) {

            }
        }.start()
    }

    /**
     * Request code for the Google sign-in activity, matched in onActivityResult.
     */
    private val signInRequestCode = 1

    /**
     * loginType is set before anything else, so the observed result can tell this was an e-mail
     * login. Whether the fields count as filled is decided by the view model. On success it stores
     * both values, swaps the form for the spinner and calls signIn with "login".
     */
    fun attemptEmailLogin() {
        loginType = "email"
        (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).showWithAnimation()
        if (viewModel.areCredentialsFilled(
                findViewById<TextInputEditText>(ResourceIds.txtEmail).getTextValue(),
                findViewById<TextInputEditText>(ResourceIds.txtPassword).getTextValue()
            )
        ) {
            // Save user session
            this@LoginActivity.setPreference(
                "us",
                findViewById<TextInputEditText>(ResourceIds.txtEmail).getTextValue()
            ); this@LoginActivity.setPreference(
                "pw",
                findViewById<TextInputEditText>(ResourceIds.txtPassword).getTextValue()
            )

            // Make the login form invisible
            (findViewById<View>(ResourceIds.btnLogin) as RelativeLayout).makeInvisible()
            (findViewById<View>(ResourceIds.btnRegister) as LinearLayout).makeInvisible()
            (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).showView()
            Log.e("Login", "Login ->")
            viewModel.signIn(
                findViewById<TextInputEditText>(ResourceIds.txtEmail).getTextValue(),
                findViewById<TextInputEditText>(ResourceIds.txtPassword).getTextValue(),
                "login"
            )
        } else {
            // Validation failure leaves the form visible and hides only the spinner.
            self.showValidationToast(getString(R.string.login_error_bad_form))
            (findViewById<View>(ResourceIds.pgbLoading) as ProgressBar).makeInvisible()
        }
    }

    /**
     * Writes the values into the fields because attemptEmailLogin reads the credentials from the
     * views, not from arguments.
     */
    fun autoLogin(username: String, password: String) {
        findViewById<TextInputEditText>(ResourceIds.txtEmail).setText(username)
        findViewById<TextInputEditText>(ResourceIds.txtPassword).setText(password)

        attemptEmailLogin()
    }

    fun fetchIdToken() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        // Passing true forces a fresh token from the server instead of a cached one. The !! throws
        // with no user, which registerUser's catch absorbs.
        currentUser!!.getIdToken(true).addOnCompleteListener(self::logIdToken)
    }

    /**
     * Runs once from onCreate. USER_SESSION sends the user straight Home, USER_ISBIOMETRIC decides
     * the fingerprint button, and the injection must come before observeLoginState reads
     * viewModel.
     */
    fun initSession() {
        if (getPreferenceBoolean("USER_SESSION")) navigateToHome()
        if (self.getPreferenceBoolean(
                "USER_ISBIOMETRIC"
            )
        ) {
            findViewById<ImageView>(ResourceIds.btnFingerprint).showWithAnimation()
        } else {
            findViewById<ImageView>(ResourceIds.btnFingerprint).hideWithAnimation()
        }
        AppContainer.graphHolder.get().inject(self)
        setupClickListeners()
        observeLoginState()

        try {
            val info: PackageInfo = getPackageManager().getPackageInfo(
                "com.mivador.aes",
                PackageManager.GET_SIGNATURES
            )
            // Logs a Base64 SHA-1 digest of each signing certificate of the package. A missing
            // package or algorithm is swallowed.
            for (signature in info.signatures) {
                val md: MessageDigest
                md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                Log.e("MY KEY HASH:", keyHash)
            }
        } catch (e1: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }

        findViewById<View>(ResourceIds.btnForgotPassword).setOnClickListener { onForgotPasswordClick(it) }
        self.setStatusBarColor(R.color.colorAccent)
    }
}
