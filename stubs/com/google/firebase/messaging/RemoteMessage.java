/*
 * Stand-in for Firebase Cloud Messaging's received message (not served): its extras, its
 * notification part and its data part (the last two built by the receiver).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public final Bundle bundle;
    public Notification notification;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part: its title and body. */
    public static class Notification {
        public Object title;
        public Object body;

        public Notification(NotificationParams params) {
            this.title = params.get("title");
            this.body = params.get("body");
        }
    }
}
