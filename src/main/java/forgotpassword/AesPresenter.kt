/*
 * Holds a private MutableLiveData and exposes it as read-only LiveData through resetResult, so the
 * screen can observe results but cannot post them. The typealias lets both names refer to one
 * class.
 */
package forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.AuthResult
import users.UsersApi

/**
 * View model of ForgotPasswordActivity (map key AesPresenter in the view-model factory). The
 * screen sends the reset e-mail through FirebaseAuth itself; resetResult is the stream it also
 * observes for a reset result.
 */
class AesPresenter(private val usersApi: UsersApi) : ViewModel() {
    private val result = MutableLiveData<AuthResult<Any>>()

    fun resetResult(): LiveData<AuthResult<Any>> = result
}

/** The name ForgotPasswordActivity uses; the same class. */
typealias ForgotPasswordViewModel = AesPresenter
