/*
 * Handles push messages that carry a notification part. Their title and body are first offered to
 * in-app listeners as a local broadcast, and only when nothing received it are they saved as
 * preferences for later display. onCreate runs injection before any message is handled.
 */
package com.mivador.aes.core.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.ExtensionsKt;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import di.AppContainer;

/**
 * Receives push messages. It sends the notification at once to a resumed HomeActivity through the
 * local broadcast "my-event" (extras title and message); when no receiver takes it, it stores it for
 * HomeActivity to show on its next start (pn_status "rec", pn_title, pn_body).
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContainer.graphHolder.get().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Messages without a notification part, such as data-only ones, are dropped here.
        if (notification == null) {
            return;
        }
        // Nulls become empty strings, so both the broadcast extras and the stored preferences
        // always hold text.
        String title = notification.getTitle() == null ? "" : notification.getTitle();
        String body = notification.getBody() == null ? "" : notification.getBody();

        Intent intent = new Intent("my-event");
        intent.putExtra("title", title);
        intent.putExtra("message", body);
        // sendBroadcast returns true when at least one registered receiver matched the action; in
        // that case nothing is stored.
        if (LocalBroadcastManager.getInstance(this).sendBroadcast(intent)) {
            return;
        }
        // The three keys are overwritten each time, so only the latest unreceived notification is
        // kept.
        ExtensionsKt.setPreference(this, "pn_status", "rec");
        ExtensionsKt.setPreference(this, "pn_title", title);
        ExtensionsKt.setPreference(this, "pn_body", body);
    }
}
