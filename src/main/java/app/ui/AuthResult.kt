package app.ui

import com.mivador.aes.core.util.EventType

/**
 * Outcome of a sign-in, registration or flow step, posted by the session view models and read by
 * their screens: status says what happened, errorMessage carries the failure text ("" when none).
 */
data class AuthResult<T>(val data: T? = null, val status: EventType, val errorMessage: String = "")

/** The name LoginActivity uses for the same result (it also needs Firebase's AuthResult). */
typealias AuthEvent = AuthResult<Any>

/** The name PhoneNumberActivity uses for the same result (it also needs Firebase's AuthResult). */
typealias AppAuthResult = AuthResult<Any>
