/*
 * Callable from Kotlin or, through instance, from Java; every entry point leaves the intent
 * untouched.
 */
package app.ui

import android.content.Intent

/** Intent setup for opening Home: it adds no extras. */
object HomeLauncher : (Intent) -> Unit {
    @JvmField
    val instance: (Intent) -> Unit = this

    fun launcher(intent: Intent) = Unit

    override fun invoke(intent: Intent) = Unit
}
