package app.ui

import android.content.Intent

/** Intent setup for opening Home: it adds no extras. */
object HomeLauncher : gf.l_2<Intent, Unit> {
    @JvmField
    val instance: gf.l_2<Intent, Unit> = this

    fun launcher(intent: Intent) = Unit

    override fun h(p: Any?): Any = Unit
}
