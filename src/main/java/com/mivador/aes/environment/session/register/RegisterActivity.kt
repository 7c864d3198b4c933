/*
 * Collects a name, email and password, has the view model validate them and sign the user up, then
 * reacts to the result it publishes. initView injects the factory first, so the lazy view model
 * can be built when observeViewModel subscribes to getResult. A valid form swaps the register
 * button for a progress bar until handleRegisterResult runs; an invalid form only shows a toast.
 * On success it also subscribes the device to the general messaging topic and records that in
 * preferences. The back button and the login icon both lead to LoginActivity.
 */
package com.mivador.aes.environment.session.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging
import com.mivador.aes.R
import com.mivador.aes.core.util.EventType
import com.mivador.aes.environment.session.login.LoginActivity
import di.AppContainer
import javax.inject.Inject
import register.RegisterViewModel
import app.ui.AuthResult
import app.ui.getPreferenceString
import app.ui.getTextValue
import app.ui.hideView
import app.ui.setPreference
import app.ui.showErrorToast
import app.ui.showInfoToast
import app.ui.showSuccessToast
import app.ui.showView

class RegisterActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory is read only on first access, after inject(this) has set it; earlier
     * access would hit an uninitialized lateinit.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RegisterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initView()
    }

    /**
     * Back opens LoginActivity and finishes, instead of returning to whatever launched this
     * screen.
     */
    override fun onBackPressed() {
        navigateToLogin()
    }

    fun initView() {
        // This must run before observeViewModel, because the lazy viewModel dereferences the
        // lateinit factory on first use.
        AppContainer.graphHolder.get().inject(this)
        setupListeners()
        observeViewModel()
    }

    fun setupListeners() {
        findViewById<ImageView>(R.id.iv_go_login).setOnClickListener(this::onLoginClicked)
        findViewById<Button>(R.id.btnRegister).setOnClickListener(this::onRegisterClicked)
    }

    fun observeViewModel() {
        viewModel.getResult().observe(this) { result ->
            handleRegisterResult(result)
        }
    }

    private fun onLoginClicked(view: View) {
        navigateToLogin()
    }

    private fun onRegisterClicked(view: View) {
        attemptRegister()
    }

    fun attemptRegister() {
        // Only the email and password fields reach validateForm, and etPW is read for both the
        // second and third arguments. The full name is read only for signUp.
        if (viewModel.validateForm(
                findViewById<TextInputEditText>(R.id.etEmail).getTextValue(),
                findViewById<TextInputEditText>(R.id.etPW).getTextValue(),
                findViewById<TextInputEditText>(R.id.etPW).getTextValue()
            )
        ) {
            // Hiding the button while loading blocks a second submit until a result arrives. The
            // failure branch shows it again.
            findViewById<Button>(R.id.btnRegister).hideView()
            findViewById<ProgressBar>(R.id.pgbLoading).showView()
            viewModel.signUp(
                findViewById<TextInputEditText>(R.id.etFullname).getTextValue(),
                findViewById<TextInputEditText>(R.id.etEmail).getTextValue(),
                findViewById<TextInputEditText>(R.id.etPW).getTextValue()
            )
        } else {
            showInfoToast(getString(R.string.register_error_bad_form))
        }
    }

    private fun handleRegisterResult(result: AuthResult<Any>) {
        when (result.status) {
            EventType.SUCCESS_RESULT -> {
                // On success only the progress bar is hidden. The register button stays hidden and
                // the screen stays open.
                findViewById<ProgressBar>(R.id.pgbLoading).hideView()
                // USER in the welcome string is replaced with the USER_NAME preference. This
                // activity never writes that preference, so its value comes from whatever stored
                // it earlier.
                val welcomeMessage = getString(R.string.register_welcome_message).replace("USER", getPreferenceString("USER_NAME"))
                showSuccessToast(welcomeMessage)
                // The topic subscription is not awaited, so the preference below is set to true
                // whatever the subscription's outcome.
                FirebaseMessaging.getInstance().subscribeToTopic("general")
                setPreference("USER_GENERAL_NOTIFICATIONS", true)
            }
            else -> {
                // Restoring the button after a failure lets the user correct the form and submit
                // again.
                findViewById<ProgressBar>(R.id.pgbLoading).hideView()
                findViewById<Button>(R.id.btnRegister).showView()
                showErrorToast(result.errorMessage)
            }
        }
    }

    fun navigateToLogin() {
        // Calling finish() removes this screen from the back stack, so back from login does not
        // reopen registration.
        Intent(this, LoginActivity::class.java).run {
            startActivity(this)
            finish()
        }
    }
}
