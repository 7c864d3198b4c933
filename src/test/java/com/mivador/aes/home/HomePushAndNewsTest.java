package com.mivador.aes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivador.aes.R;
import com.mivador.aes.core.util.MyFirebaseMessagingService;
import com.mivador.aes.environment.main.aes.news.NewsDeetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push message reaches HomeActivity's preferences and broadcast; the news detail shows its extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePushAndNewsTest {
    @Test
    public void pushIsStoredAndBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        final Intent[] got = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { got[0] = i; }
        }, new IntentFilter("my-event"));
        MyFirebaseMessagingService s = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        FirebaseMessagingService.deliver(s, new RemoteMessage(null, "Corte", "Mañana"));
        SharedPreferences p = app.getSharedPreferences("aes", Context.MODE_PRIVATE);
        assertEquals("rec", p.getString("pn_status", ""));
        assertEquals("Corte", p.getString("pn_title", ""));
        assertEquals("Mañana", p.getString("pn_body", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(got[0]);
        assertEquals("Corte", got[0].getStringExtra("title"));
        assertEquals("Mañana", got[0].getStringExtra("message"));
    }

    @Test
    public void newsDetailShowsExtras() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDeetailActivity.class)
                .putExtra("title", "T").putExtra("body", "B").putExtra("image", "http://127.0.0.1/x.png");
        NewsDeetailActivity a = Robolectric.buildActivity(NewsDeetailActivity.class, i).setup().get();
        assertEquals("T", ((TextView) a.findViewById(R.id.tvNewsTitle)).getText().toString());
        assertEquals("B", ((TextView) a.findViewById(R.id.tvNewsBody)).getText().toString());
    }
}
