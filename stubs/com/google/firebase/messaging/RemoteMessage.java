// Stand-in for Firebase Messaging's RemoteMessage (not served): a push message; tests make one and hand it to FirebaseMessagingService.deliver.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Notification notification;

    /** {@code title} and {@code body} null together means a data-only message. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        // The data map is dropped and there is no getData, unlike the library's message, which
        // keeps its data payload.
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
