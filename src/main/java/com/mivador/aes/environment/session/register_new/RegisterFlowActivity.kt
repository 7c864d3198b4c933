/*
 * Observes the result stream of its RegisterViewModel and acts only on TOUR_CONTINUE, ignoring
 * every other status. The tour slides are created by the pager adapter inside this activity's
 * fragment manager, so what they emit reaches the observer attached here.
 */
package com.mivador.aes.environment.session.register_new

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ui.AuthResult
import base.BaseActivity
import com.mivador.aes.R
import com.mivador.aes.core.util.EventType
import com.mivador.aes.environment.main.aes.HomeActivity
import di.AppContainer
import javax.inject.Inject
import register.RegisterViewModel
import tour.TourPagerAdapter

/**
 * Last step of the registration of a new e-mail-link user (opened by SliderRegisterActivity, no
 * extras): the four tour slides. The last slide's continue button emits TOUR_CONTINUE into this
 * screen's RegisterViewModel, which leads on to Home.
 */
class RegisterFlowActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory is read only on first access, after inject(this) has set it. The tour's
     * slides reach this same instance through the activity's ViewModelStore.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RegisterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_flow)
        // Injection and the first viewModel access come before the slides exist.
        AppContainer.graphHolder.get().inject(this)
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is at least started.
        viewModel.getResult().observe(this) { result -> handleFlowEvent(result) }
        findViewById<ViewPager>(R.id.tourPager).adapter = TourPagerAdapter(supportFragmentManager)
    }

    private fun handleFlowEvent(result: AuthResult<Any>) {
        // Any status other than TOUR_CONTINUE falls to else and does nothing, so the screen stays
        // on the tour.
        when (result.status) {
            EventType.TOUR_CONTINUE -> navigateToHome()
            else -> Unit
        }
    }

    private fun navigateToHome() {
        // Finishing keeps Back on Home from returning to the tour.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
