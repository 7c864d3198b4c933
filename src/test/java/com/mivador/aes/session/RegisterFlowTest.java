/*
 * Checks the registration slider and the tour that follows it. Both exits of
 * SliderRegisterActivity, next on its last page and skip, must start RegisterFlowActivity, and the
 * slider keeps its page across recreation. Continuing on the tour's last slide must open
 * HomeActivity and finish the tour.
 */
package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.session.register_new.RegisterFlowActivity;
import com.mivador.aes.environment.session.register_new.SliderRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A new e-mail-link user: SliderRegisterActivity (from the splash), then the tour in RegisterFlowActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends SessionSupport {

    /**
     * Launches the activity with an explicit intent for its own class.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void sliderNextOnTheLastPageOrSkipLeadsToTheRegisterFlow() {
        SliderRegisterActivity slider = open(SliderRegisterActivity.class);
        // From page 0 the first next only moves the pager to page 1; the second next, on the last
        // page, leaves the slider.
        click(slider, R.id.next_button);
        assertEquals(1, ((ViewPager) slider.findViewById(R.id.view_pager)).getCurrentItem());
        click(slider, R.id.next_button);
        assertEquals(RegisterFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(slider.isFinishing());

        // Skip is tried on a fresh slider still on page 0.
        click(open(SliderRegisterActivity.class), R.id.skip_button);
        assertEquals(RegisterFlowActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sliderRecreatedOnItsSecondPageShowsThatPage() {
        // Built through a controller, not open, because the test needs the controller to recreate
        // the activity.
        ActivityController<SliderRegisterActivity> slider = Robolectric.buildActivity(SliderRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SliderRegisterActivity.class)).setup();
        click(slider.get(), R.id.next_button);
        slider.recreate();
        // Runs the work posted during recreation before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = slider.get().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Two children means the slider has both of its pages after recreation.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void tourLastSlideContinueOpensHome() {
        RegisterFlowActivity flow = open(RegisterFlowActivity.class);
        ViewPager tour = flow.findViewById(R.id.tourPager);
        assertEquals(4, tour.getAdapter().getCount());
        // Index 3 is the last of the four slides; idling lets the page change settle before
        // continue is pressed.
        tour.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(flow, R.id.continueButton);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(flow.isFinishing());
    }
}
