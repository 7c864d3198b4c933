// Stand-in for Firebase Messaging's FirebaseMessagingService (not served): base of the app's push receiver; tests hand it messages with deliver().
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    /** Hands {@code message} to {@code service} as if it had just arrived. */
    public static void deliver(FirebaseMessagingService service, RemoteMessage message) {
        // Runs on the caller's thread at once, while the library calls onMessageReceived on a
        // background thread.
        service.onMessageReceived(message);
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
