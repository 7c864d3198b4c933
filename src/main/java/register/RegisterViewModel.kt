/*
 * Registers a user in two stages: Firebase creates the email/password account, then a backend
 * sign-up request is sent with the resulting uid. Both stages, and events sent by screens through
 * emit, report to one LiveData that the UI observes. signUp never calls validateForm. On success,
 * session and profile values from the backend response are saved as preferences.
 */
package register

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.SignUpRequest
import users.UsersApi
import di.AppContainer
import app.ui.AuthResult
import app.ui.awaitResponse
import app.ui.launchApiRequest
import app.ui.setPreference
import com.google.firebase.auth.FirebaseAuth
import com.mivador.aes.core.util.EventType

class RegisterViewModel(private val apiUsersModule:UsersApi): ViewModel() {
    private val auth:FirebaseAuth by lazy {FirebaseAuth.getInstance()}
    private val result = MutableLiveData<AuthResult<Any>>()

    private fun createAccount(name:String,email:String,userUUID:String){
        // Any throwable from the request or from the preference writes is caught below and posted
        // as ERROR_RESULT, with its message or an empty string.
        launchApiRequest {
            try {
                val response = apiUsersModule.signUp(SignUpRequest(
                    name,
                    userUUID,
                    "0",
                    "0",
                    email)).awaitResponse()
                // The saved name, id, email and picture come from the response, not from the
                // arguments, so they hold what the backend returned.
                response.run {
                    AppContainer.graphHolder.context.setPreference("USER_SESSION",true)
                    AppContainer.graphHolder.context.setPreference("USER_NAME",this.name)
                    AppContainer.graphHolder.context.setPreference("ID",this.id)
                    AppContainer.graphHolder.context.setPreference("USER_EMAIL",this.email)
                    AppContainer.graphHolder.context.setPreference("USER_PICTURE",this.picture)
                    AppContainer.graphHolder.context.setPreference("USER_NOTIFICATIONS",0)
                    // postValue is used because this block may run off the main thread.
                    result.postValue(AuthResult(status = EventType.SUCCESS_RESULT))
                }
            } catch (error: Throwable) {
                result.postValue(AuthResult(status = EventType.ERROR_RESULT,errorMessage = error.message.orEmpty()))
            }
        }

    }

    fun signUp(name:String,email:String,password:String){
        auth.createUserWithEmailAndPassword(email,password)
            .addOnCompleteListener{task ->
                if(task.isSuccessful){
                    // The uid is saved before the backend call, so it stays stored even if
                    // createAccount later fails.
                    val userUUID:String = auth.currentUser!!.uid
                    AppContainer.graphHolder.context.setPreference("USER_UUID",userUUID)
                    createAccount(name,email,userUUID)
                }else{
                    // value is set directly because Firebase delivers this listener on the main
                    // thread.
                    result.value = AuthResult(status = EventType.ERROR_RESULT,errorMessage = task.exception?.message.orEmpty())
                }
            }
    }

    fun getResult():LiveData<AuthResult<Any>> = result

    /** Flow events from the register flow's screens (the tour's TOUR_CONTINUE), on the main thread. */
    fun emit(event: AuthResult<Any>) {
        result.value = event
    }

    fun validateForm(email:String,password:String,rePassword:String):Boolean{
        return if(Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            password == rePassword
        }else false
    }


}
