/*
 * Checks the dashboard tab of HomeActivity: the option cards, where each card sends a user with
 * and without NICs, the account icon, and the guest banner. Cards are read through the support's
 * row helper, which builds and binds a fresh view. Each click's target is then read from the next
 * started intent. Launching Home can itself start another screen, so tests take that intent first
 * and later reads see only the card clicks.
 */
package com.mivador.aes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.ConsSimulator.ConsSimulatotActivity;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.main.aes.NICManagement.ManagementMainActivity;
import com.mivador.aes.environment.main.aes.WithoutNICsActivity;
import com.mivador.aes.environment.main.aes.account.MyAccountActivity;
import com.mivador.aes.environment.main.aes.appointments.AppointmentsMainActivity;
import com.mivador.aes.environment.main.aes.billing.NICBillingStatusActivity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceRequestsListActivity;
import com.mivador.aes.environment.main.aes.online_consumption.OnlineConsumptionActivity;
import com.mivador.aes.environment.main.aes.WelcomeScreenActivity;
import com.mivador.aes.environment.session.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard tab (NotificationsFragment): option cards, the NIC gate, the avatar and the guest banner. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends HomeTestSupport {

    private static RecyclerView cards(HomeActivity home) {
        RecyclerView cards = home.findViewById(R.id.rvTips);
        // Waiting for exactly 6 items means the list has finished loading; any other count,
        // including a partial list, keeps the wait going.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 6);
        return cards;
    }

    private static String opened(RecyclerView cards, int position) {
        click(row(cards, position));
        // The target is taken from the next started intent, so any earlier start must already have
        // been read, as at 187.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void optionCardsOpenTheirScreensInOrder() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3003456, "Taller");
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        // Cards 0 to 4 open the NIC gate while HAS_NICS is false, as the next test shows, so the
        // flag must be true before the cards are clicked.
        waitFor(() -> prefs().getBoolean("HAS_NICS", false));
        RecyclerView cards = cards(home);
        // Sorted by order_prior; the public "Promociones" card is left out.
        assertEquals("Mis facturas", ((TextView) row(cards, 0).findViewById(R.id.tvOption)).getText().toString());
        // Each index is tied to one screen, so these asserts fail if the order of the cards
        // changes.
        assertEquals(NICBillingStatusActivity.class.getName(), opened(cards, 0));
        assertEquals(AppointmentsMainActivity.class.getName(), opened(cards, 1));
        assertEquals(ManagementMainActivity.class.getName(), opened(cards, 2));
        assertEquals(ConsSimulatotActivity.class.getName(), opened(cards, 3));
        assertEquals(OnlineConsumptionActivity.class.getName(), opened(cards, 4));
        assertEquals(NewServiceRequestsListActivity.class.getName(), opened(cards, 5));

        click(home.findViewById(R.id.sx));
        assertEquals(MyAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The guest banner rlIniciar stays hidden for a signed-in user.
        assertEquals(View.GONE, home.findViewById(R.id.rlIniciar).getVisibility());
    }

    @Test
    public void withoutNicTheFirstFiveCardsOpenTheNicGate() {
        signIn();
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        // A user with no NICs is first sent to the welcome screen; taking that intent here keeps
        // it from being read as a card's target.
        assertEquals(WelcomeScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        RecyclerView cards = cards(home);
        assertEquals(WithoutNICsActivity.class.getName(), opened(cards, 0));
        // Only the first five cards are gated: card 5 opens its own screen even without a NIC.
        assertEquals(WithoutNICsActivity.class.getName(), opened(cards, 4));
        assertEquals(NewServiceRequestsListActivity.class.getName(), opened(cards, 5));
    }

    @Test
    public void guestIsSentToSignIn() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3005678, "Oficina");
        // USER_SESSION is set to false while the token and NICs stay in place, so the guest case
        // comes from this flag with a token still stored.
        prefs().edit().putBoolean("USER_SESSION", false).commit();
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Home finishes after starting sign-in, but its views can still be read, so the banner is
        // checked and clicked below.
        assertTrue(home.isFinishing());
        View banner = home.findViewById(R.id.rlIniciar);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // tvInicio on the banner opens sign-in again, while ivCancel only hides the banner.
        click(home.findViewById(R.id.tvInicio));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.ivCancel));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
