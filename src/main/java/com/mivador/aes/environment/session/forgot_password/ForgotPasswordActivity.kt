/*
 * Lets a user request a password-reset email and then sends them back to the login screen.
 * onCreate inflates the layout and calls initView, which must inject the factory before
 * observeViewModel first touches the lazy view model. Tapping send trims the email field and calls
 * FirebaseAuth directly, and onResetEmailComplete reports the outcome. Separately,
 * handleResetResult reacts to whatever the view model's reset-result LiveData emits. Both success
 * paths and the back button end in navigateToLogin.
 */
package com.mivador.aes.environment.session.forgot_password

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.mivador.aes.R
import com.mivador.aes.core.util.EventType
import com.mivador.aes.environment.session.login.LoginActivity
import di.AppContainer
import forgotpassword.ForgotPasswordViewModel
import javax.inject.Inject
import app.ui.AuthResult
import app.ui.getTextValue
import app.ui.hideView
import app.ui.showErrorToast
import app.ui.showInfoToast
import app.ui.showView
import app.ui.showWarningToast

class ForgotPasswordActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory is read only on first access, after inject(this) has set it;
     * earlier access would hit an uninitialized lateinit.
     */
    private val viewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ForgotPasswordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        initView()
    }

    /**
     * Back opens LoginActivity and finishes this screen, instead of returning to whatever launched
     * it.
     */
    override fun onBackPressed() {
        navigateToLogin()
    }

    fun initView() {
        // Injection must come before observeViewModel, because the lazy viewModel reads the
        // lateinit viewModelFactory on first access.
        AppContainer.graphHolder.get().inject(this)
        setupListeners()
        observeViewModel()
    }

    fun setupListeners() {
        findViewById<RelativeLayout>(R.id.btnSend).setOnClickListener(this::onSendClicked)
    }

    fun observeViewModel() {
        // With the activity as lifecycle owner, results arrive only while it is started, and the
        // observer is dropped on destroy.
        viewModel.resetResult().observe(this) { result ->
            handleResetResult(result)
        }
    }

    private fun onSendClicked(view: View) {
        sendResetEmail()
    }

    private fun sendResetEmail() {
        // Trimming means an input of only spaces counts as empty and never reaches Firebase.
        val email = findViewById<TextInputEditText>(R.id.txtEmail).text.toString().trim()

        if (email.isNotEmpty()) {
            // The completion listener runs asynchronously on the main thread. Any failed task,
            // whatever its exception, takes the else branch below.
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(this::onResetEmailComplete)
        } else {
            showErrorToast("Por favor, ingrese su correo electrónico")
        }
    }

    private fun onResetEmailComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.d("0009993", "Email sent.")
            showInfoToast("Se ha enviado un correo con las instrucciones para recuperar tu cuenta.")
            navigateToLogin()
        } else {
            showInfoToast("No se ha encontrado el correo electrónico ingresado")
        }
    }

    private fun handleResetResult(result: AuthResult<Any>) {
        when (result.status) {
            EventType.SUCCESS_RESULT -> {
                findViewById<ProgressBar>(R.id.pgbLoading).hideView()
                val message =
                    getString(R.string.forgot_success).replace(
                        "EMAIL", findViewById<TextInputEditText>(R.id.txtEmail).getTextValue()
                    )
                showWarningToast(message, true)
                navigateToLogin()
            }
            else -> {
                // On failure the progress bar is hidden and the send button shown again, so the
                // user can retry.
                findViewById<ProgressBar>(R.id.pgbLoading).hideView()
                findViewById<RelativeLayout>(R.id.btnSend).showView()
                showErrorToast(result.errorMessage)
            }
        }
    }

    private fun navigateToLogin() {
        // Calling finish() after startActivity removes this screen from the back stack, so back
        // from login does not return here.
        Intent(this, LoginActivity::class.java).run {
            startActivity(this)
            finish()
        }
    }
}
