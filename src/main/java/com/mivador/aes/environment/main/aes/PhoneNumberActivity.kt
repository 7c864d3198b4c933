/*
 * Signs a user in by phone number: the typed number gets a fixed country prefix, Firebase phone
 * verification sends or auto-retrieves an SMS code, and the resulting credential signs into
 * Firebase Auth. After a successful Firebase sign-in, the Firebase user id, a language code, the
 * typed number and the messaging token go to LoginViewModel.signInWithPhone, and its observed
 * status or results lead to the home screen or an error toast. The code-entry dialog is built in
 * setupViews and shown from the verification callbacks, which also store the verification id used
 * when the code is typed by hand. setupViews must run before any button click, since it injects
 * the view-model factory and creates the dialog the callbacks show.
 */
package com.mivador.aes.environment.main.aes

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.PhoneAuth
import com.mivador.aes.core.util.EventType
import app.login.LoginViewModel
import di.AppContainer
import state.TextState
import app.ui.AppAuthResult
import app.ui.HomeLauncher
import app.ui.getPreferenceString
import app.ui.hideView
import app.ui.makeInvisible
import app.ui.showErrorToast
import app.ui.showInfoToast
import app.ui.showSuccessToast
import app.ui.showView
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PhoneNumberActivity : AppCompatActivity() {

    private var verificationInProgress = false
    /**
     * Set by onCodeSent; onVerifyCodeClicked pairs it with the typed code to build a credential.
     */
    private var storedVerificationId: String = ""
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * Created in setupViews; the callbacks call show on it, which works because they only fire
     * after a verifyPhoneNumber call started from a button wired in setupViews.
     */
    lateinit var dialogFilter: Dialog
    private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

    private lateinit var auth: FirebaseAuth

    private var logTag = "PhoneAuth"

    /**
     * Holds the number as typed, without the "+503 " prefix; this is the form sent to
     * signInWithPhone.
     */
    private var phoneNumber: String = ""

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * First touched in observeViewModel, which setupViews calls only after inject has filled
     * viewModelFactory; reading it earlier would throw for the uninitialized lateinit.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(
                this,
                viewModelFactory )
                .get( LoginViewModel::class.java )
    }

    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )
        setContentView( R.layout.activity_phone_number )

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

        // The spinner stays hidden until a code is requested.
        progressBar.hideView()
        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // When the 60-second auto-retrieval window ends, the dialog is shown so the code can
            // be typed; setLayout after show widens the window to the full screen width.
            override fun onCodeAutoRetrievalTimeOut( verificationId: String ) {
                super.onCodeAutoRetrievalTimeOut( verificationId )
                dialogFilter.show()
                dialogFilter.window!!.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
            }

            // Here a credential arrives without typing, so the button stays disabled while
            // signInWithCredential runs.
            override fun onVerificationCompleted( credential: PhoneAuthCredential ) {
                this@PhoneNumberActivity.showInfoToast( "Su número telefónico ha sido verificado, espere un momento" )
                progressBar.hideView()
                continueLabel.showView()
                continueButton.isEnabled = false
                // Instant verification is applied and a credential is provided.
                Log.d( logTag, "onVerificationCompleted" )
                verificationInProgress = false
                signInWithCredential( credential )
            }

            // The button is re-enabled so another attempt can be made; only the two listed
            // exception types get an extra message, any other failure gets just the toast.
            override fun onVerificationFailed( e: FirebaseException ) {
                progressBar.hideView()
                continueLabel.showView()
                continueButton.isEnabled = true
                this@PhoneNumberActivity.showErrorToast( "No se ha podido comprobar, intente nuevamente" )
                Log.w( logTag, "onVerificationFailed", e )
                verificationInProgress = false
                when( e ) {
                    is FirebaseAuthInvalidCredentialsException -> {
                        // Invalid request
                        phoneNumberTextInput.error = "Número de teléfono no válido"
                    }
                    is FirebaseTooManyRequestsException -> {
                        Snackbar.make( findViewById( android.R.id.content ), "No es posible iniciar sesión con número de teléfono en este momento, intente nuevamente más tarde.", Snackbar.LENGTH_SHORT ).show()
                    }
                }
            }

            // The id is kept for manual entry, and the dialog opens for the user to type the SMS
            // code.
            override fun onCodeSent( verificationId: String, token: PhoneAuthProvider.ForceResendingToken ) {
                Log.d( logTag, "onCodeSent:" + verificationId )
                storedVerificationId = verificationId
                resendToken = token
                dialogFilter.show()
                dialogFilter.window!!.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
            }
        }

        setupViews()
        loadLogo()
    }

    fun loadLogo() {
        // The download runs on a separate thread because Android throws
        // NetworkOnMainThreadException for network access on the main thread.
        Thread {
            try {
                // The logo is fetched, on this thread, only when the preference is non-empty; the
                // image is set on the UI thread. Any failure leaves the layout's default image.
                val logoUrl = getPreferenceString( "logo_full" )

                if( logoUrl.isNotEmpty() ) {
                    val url = URL( logoUrl )
                    val image = BitmapFactory.decodeStream( url.openConnection().getInputStream() )
                    runOnUiThread { logo.setImageBitmap( image ) }
                }
            } catch( ex: Exception ) {
                // errors are ignored, the default logo stays
            }
        }.start()
    }

    fun setupViews() {
        // Injection must precede observeViewModel, which creates the view model through
        // viewModelFactory.
        AppContainer
                .graphHolder.get()
                .inject( this )

        observeViewModel()

        // Makes Firebase use Spanish for the SMS it sends.
        auth.setLanguageCode( "es" )

        continueButton.setOnClickListener { view ->
            // Handle the button click here
            onSendCodeClicked( view )
        }

        // No title and cancelable: the user can dismiss the dialog and request a code again.
        dialogFilter = Dialog( this )
        dialogFilter.requestWindowFeature( Window.FEATURE_NO_TITLE )
        dialogFilter.setCancelable( true )
        dialogFilter.setContentView( R.layout.verification_code )

        val verifyButton = dialogFilter.findViewById<RelativeLayout>( R.id.btnSignIn )
        verifyButton.setOnClickListener { view ->
            // Handle the button click here
            onVerifyCodeClicked( view )
        }
    }

    private fun onSendCodeClicked( view: View ) {
        progressBar.showView()
        continueLabel.hideView()
        continueButton.isEnabled = false
        // For input 12345678 the request uses "+503 12345678", while the field keeps 12345678 for
        // later use.
        val phoneNumber = "+503 " + phoneNumberTextInput.text
        this.phoneNumber = phoneNumberTextInput.text.toString()
        Log.e( "VALIDANDO: ", phoneNumber )
        // The 60-second timeout bounds auto-retrieval; passing this activity ties the callbacks to
        // its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber( phoneNumber, 60, TimeUnit.SECONDS, this, callbacks )
    }

    private fun onVerifyCodeClicked( view: View ) {
        val code = dialogFilter.findViewById<TextInputEditText>( R.id.verificationCode ).text.toString()

        // An empty code only shows a toast and leaves the dialog open.
        if( code.isEmpty() ) {
            showErrorToast( "Ingrese el código recibido via SMS" )
        } else {
            dialogFilter.dismiss()
            // Firebase checks the id and code together only when signInWithCredential runs.
            val credential = PhoneAuthProvider.getCredential( storedVerificationId, code )

            signInWithCredential( credential )
        }
    }

    private fun observeViewModel() {
        viewModel.results.observe( this ) { newState -> onLoginStateChanged( newState ) }
    }

    /**
     * On success the "USER" placeholder in the welcome string is replaced with the stored
     * USER_NAME preference; any other status shows loginButton again and toasts the view model's
     * error message.
     */
    private fun onLoginStateChanged( newState: AppAuthResult ) {
        when( newState.status ) {
            EventType.SUCCESS_RESULT -> {
                progressBar.makeInvisible()
                val message = getString( R.string.login_welcome_message )
                showSuccessToast( message.replace( "USER", getPreferenceString( "USER_NAME" ) ) )
                navigateToHome()
            }

            else -> {
                progressBar.makeInvisible()
                loginButton.showView()
                showErrorToast( newState.errorMessage )
            }
        }
    }

    private fun signInWithCredential( credential: PhoneAuthCredential ) {
        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the task finishes.
        auth.signInWithCredential( credential )
                .addOnCompleteListener( this ) {
                    onSignInComplete( it )
                }
    }

    private fun onSignInComplete( task: Task<AuthResult> ) {
        if( task.isSuccessful ) {
            // Sign in success
            Log.d( logTag, "signInWithCredential:success" )

            val user = task.result?.user
            // The status observer is registered before signInWithPhone is called, so the answer to
            // that request reaches onFacebookLoginResult.
            viewModel.status.observe( this ) { status -> onFacebookLoginResult( status ) }
            // Only a default locale whose display language is exactly "English" gives "en"; any
            // other, such as French, gives "es".
            val language = if( Locale.getDefault().displayLanguage.toString() == "English" ) {
                "en"
            } else {
                "es"
            }
            // A failed token fetch does not stop the sign-in: an empty string is sent in place of
            // the token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
                viewModel.signInWithPhone( PhoneAuth( user!!.uid.toString(), language, phoneNumber, if( token.isSuccessful ) token.result else "" ))
            }
        } else {
            // As after a failed code request, so a new code can be asked for.
            progressBar.hideView()
            // Restores the send-code state, as after a failed code request, so a new code can be
            // asked for.
            continueLabel.showView()
            continueButton.isEnabled = true
            showErrorToast( "Su número no se ha podido verificar, intente nuevamente" )
            // Sign in failed, display a message
            Log.w( logTag, "signInWithCredential:failure", task.exception )
            if( task.exception is FirebaseAuthInvalidCredentialsException ) {
                // The verification code entered was invalid
            }
        }
    }

    /**
     * Non-empty text means the sign-in succeeded and leads home; empty text shows an error toast
     * and leaves this screen open.
     */
    private fun onFacebookLoginResult( loginResult: TextState ) {

        if( loginResult.text!!.isNotEmpty() ) {
            progressBar.makeInvisible()
            navigateToHome()
        } else {
            progressBar.makeInvisible()
            showErrorToast( "No se ha podido iniciar sesión con Facebook." )
        }
    }

    private fun navigateToHome() {
        // Close current activity
        val intent = Intent( this, HomeActivity::class.java )
        // The intent goes to HomeLauncher.launcher before it is started, and finish removes this
        // screen from the back stack.
        HomeLauncher.launcher( intent )
        startActivity( intent )
        finish()

    }

    /**
     * Each getter calls findViewById on every access, so no view reference is cached in a field.
     */
    private val continueLabel: TextView get() = findViewById( R.id.lblVerify )
    private val continueButton: RelativeLayout get() = findViewById( R.id.btnContinue )
    private val loginButton: RelativeLayout get() = findViewById( R.id.btnLogin )
    private val phoneNumberTextInput: TextInputEditText get() = findViewById( R.id.phoneNumber )
    private val progressBar: ProgressBar get() = findViewById( R.id.pgbLoading )
    private val logo: FloatingActionButton get() = findViewById( R.id.headerLogo )
}
