/*
 * Exercises HomeActivity against the backend and checks several things. It checks what Home stores
 * in preferences about the user's NICs, and the dashboard pager, which has one chart page per NIC
 * or news pages when there are none. It also covers push messages shown in a dialog whether they
 * arrive before or during the visit, the chat button, the home tab's entries and the loading of
 * the logo icon. Most tests sign in a new user and give NICs before launching, because Home
 * chooses between the welcome screen and the charts from the user's NICs. Push state passes from
 * the messaging service to Home through the pn_status, pn_title and pn_body preferences.
 */
package com.mivador.aes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.core.util.MyFirebaseMessagingService;
import com.mivador.aes.environment.main.aes.ChatViewActivity;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.main.aes.WelcomeScreenActivity;
import com.mivador.aes.environment.main.aes.hazard_reports.MyHazardReportsListActivity;
import com.mivador.aes.environment.main.aes.innovation_form.MyInnovationFormListActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.AgenciesActivity;
import com.mivador.aes.environment.main.aes.news.NewsListActivity;
import com.mivador.aes.environment.main.aes.power_outgages.POListActivity;
import com.mivador.aes.environment.main.aes.theft_reports.MyTheftReportsListActivity;
import com.mivador.aes.environment.main.aes.news.NewsDeetailActivity;
import com.mivador.aes.environment.main.aes.ui.home.HomeFragment;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** HomeActivity: NIC lists, the dashboard's banners, the welcome screen, push dialogs and the chat. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestSupport {

    @Test
    public void storesTheNicListsAndShowsAChartPerNic() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3005678, "Oficina");
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        // Reads start only once my_nics exists; the other keys are read in the same step, so the
        // test expects them to be written together with it.
        waitFor(() -> prefs().contains("my_nics"));
        // Each list is stored as a JSON array of strings in NIC order; the alias list joins NIC
        // and alias with one space, as in "3005678 Oficina".
        assertEquals("[\"3001234\",\"3005678\"]", prefs().getString("my_nics", ""));
        assertEquals("[\"3001234 Casa\",\"3005678 Oficina\"]", prefs().getString("my_nics_alias", ""));
        assertEquals("[\"120\",\"45\"]", prefs().getString("my_nics_puntos", ""));
        // With false as the default, this check proves the flag was stored as true.
        assertTrue(prefs().getBoolean("HAS_NICS", false));

        ViewPager pager = home.findViewById(R.id.viewPager);
        // The count of 2, one page per NIC, is awaited because the adapter can be null or not yet
        // filled right after launch.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        View second = page(pager, 1);
        // Page 1 belongs to the second NIC; its average below, 572 / 6 = 95.333…, is shown with
        // two decimals as 95.33.
        assertEquals("NIC: 3005678", ((TextView) second.findViewById(R.id.tvNIC)).getText().toString());
        // (90 + 95 + 88 + 102 + 97 + 100) / 6
        assertEquals("Consumo promedio: 95.33 KWH", ((TextView) second.findViewById(R.id.tvProm)).getText().toString());
        // The chart page loads a URL built from the backend base and the page's own NIC.
        assertEquals(backend.url() + "charts/3005678", shadowOf((WebView) second.findViewById(R.id.wbchart)).getLastLoadedUrl());

        // The OneSignal user id reaches the server as the push token.
        waitFor(() -> user.has("push_tok"));
        // The stored push_tok must equal the OneSignal device user id, so that id is the token
        // Home sends.
        assertEquals(OneSignal.getDeviceState().getUserId(), user.get("push_tok").getAsString());
        // A user with NICs gets no other screen started, in particular not the welcome screen;
        // next returns null when nothing was started.
        assertEquals(null, next());
    }

    @Test
    public void userWithoutNicGetsTheWelcomeScreenAndNews() {
        signIn();
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        // Without NICs, launching Home first starts the welcome screen.
        assertEquals(WelcomeScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With true as the default, this passes only if HAS_NICS was actually stored as false.
        assertFalse(prefs().getBoolean("HAS_NICS", true));

        ViewPager pager = home.findViewById(R.id.viewPager);
        // Three pages rather than one per NIC: the pager shows news when the user has no NIC.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        View news = page(pager, 1);
        assertEquals("Pague su factura desde la app", ((TextView) news.findViewById(R.id.tvNews)).getText().toString());
        // News pages hide the chart WebView.
        assertEquals(View.GONE, news.findViewById(R.id.wbchart).getVisibility());
        click(news.findViewById(R.id.rl));
        Intent detail = nextStarted();
        assertEquals(NewsDeetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent from the click is launched unchanged, so the detail screen is checked with
        // exactly what the news page put in it.
        NewsDeetailActivity screen = launch(NewsDeetailActivity.class, detail);
        assertEquals("Pague su factura desde la app", ((TextView) screen.findViewById(R.id.tvNewsTitle)).getText().toString());
        assertEquals("Ahora puede pagar sus facturas con tarjeta desde la opción Mis facturas.",
                ((TextView) screen.findViewById(R.id.tvNewsBody)).getText().toString());

        // Back on the dashboard tab, the options answer again and the news banners stay.
        BottomNavigationView tabs = home.findViewById(R.id.nav_view);
        // Switching to the home tab and back makes the dashboard fragment build a new view.
        tabs.setSelectedItemId(R.id.navigation_home);
        waitFor(() -> true);
        tabs.setSelectedItemId(R.id.navigation_notifications);
        // The wait ends only when the viewPager found is a different object from the first one, so
        // later steps work on the rebuilt view.
        waitFor(() -> home.findViewById(R.id.viewPager) != pager);
        ViewPager again = home.findViewById(R.id.viewPager);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        // No assertion follows; this step passes as long as measuring the rebuilt pager at a fixed
        // 1080 by 1920 size does not throw.
        again.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    }

    @Test
    public void pushMessagesShowAsADialog() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3009012, "Tienda");
        // A message received while the app was closed.
        prefs().edit().putString("pn_status", "rec").putString("pn_title", "Corte programado")
                .putString("pn_body", "Mañana de 8 a 12").commit();
        // An ActivityController is used instead of launch so this Home can be paused later; setup
        // runs create, start and resume, so the stored message is handled on the way up.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent(HomeActivity.class)).setup();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Corte programado", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // Showing the message marks it as seen: pn_status goes from rec to view and the title is
        // cleared.
        assertEquals("view", prefs().getString("pn_status", ""));
        // The default of x lets this check tell a stored empty title from a missing key.
        assertEquals("", prefs().getString("pn_title", "x"));
        click(dialog.findViewById(R.id.dialogClose));
        assertFalse(dialog.isShowing());

        // A message arriving while Home is on screen shows at once, and not again on the next Home.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        FirebaseMessagingService.deliver(service, new RemoteMessage(null, "Factura disponible", "Su factura de diciembre"));
        // The same dialog object is expected to show again, so Home reuses one dialog for every
        // message.
        waitFor(dialog::isShowing);
        assertEquals("Factura disponible", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("Su factura de diciembre", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        // A message shown at once is stored as already seen, so a later Home will not show it
        // again.
        assertEquals("view", prefs().getString("pn_status", ""));

        // A message arriving while no Home is resumed is kept for the next Home.
        home.pause();
        // While Home is paused, the message is kept with pn_status set to rec.
        FirebaseMessagingService.deliver(service, new RemoteMessage(null, "Pago recibido", "Gracias por su pago"));
        assertEquals("rec", prefs().getString("pn_status", ""));
        launch(HomeActivity.class, intent(HomeActivity.class));
        // The new Home shows the kept message as it starts.
        assertEquals("Pago recibido", ((TextView) latestDialog().findViewById(R.id.dialogTitle)).getText().toString());
    }

    @Test
    public void logoIconLoadsWithoutHoldingTheScreen() {
        signIn();
        AtomicBoolean held = new AtomicBoolean();
        CountDownLatch release = slowLogo("logo_icon", held);
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        // The latch is counted down only after launch has returned, so bringing Home up cannot
        // wait on it.
        release.countDown();
        ImageView chat = home.findViewById(R.id.fabChat);
        Drawable layoutImage = chat.getDrawable();
        // The logo counts as loaded once the chat button's drawable differs from the one the
        // layout set.
        waitFor(() -> chat.getDrawable() != layoutImage);
        // held is set by the slowLogo helper; the test requires it to stay false through the whole
        // load.
        assertFalse(held.get());
    }

    @Test
    public void homeTabOpensTheScreensTheDashboardDoesNot() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3005678, "Oficina");
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        // Home starts on the navigation_notifications destination, which is the dashboard tab.
        assertEquals(R.id.navigation_notifications, nav.getCurrentDestination().getId());
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        // Idling the main looper lets the tab's navigation run before the destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);

        // entries and screens are parallel arrays: entry i must open screens[i], so both must keep
        // the same order and length.
        int[] entries = {R.id.homeHazardReports, R.id.homeTheftReports, R.id.homeInnovation, R.id.homePowerOutages,
                R.id.homeNews, R.id.homeAgencies};
        Class<?>[] screens = {MyHazardReportsListActivity.class, MyTheftReportsListActivity.class,
                MyInnovationFormListActivity.class, POListActivity.class, NewsListActivity.class, AgenciesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void chatButtonOpensTheChatPageAndBackRestartsHome() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3005678, "Oficina");
        // The chat page is expected to load this property's URL, so it must be set before Home is
        // launched.
        System.setProperty("aes.chat.url", backend.url() + "site/webchat.html");
        HomeActivity home = launch(HomeActivity.class, intent(HomeActivity.class));
        click(home.findViewById(R.id.fabChat));
        Intent chat = nextStarted();
        assertEquals(ChatViewActivity.class.getName(), chat.getComponent().getClassName());
        ChatViewActivity screen = launch(ChatViewActivity.class, chat);
        assertEquals(backend.url() + "site/webchat.html",
                shadowOf((WebView) screen.findViewById(R.id.chatView)).getLastLoadedUrl());

        // Back on Home starts a new HomeActivity and finishes the current one instead of leaving
        // the app.
        home.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
