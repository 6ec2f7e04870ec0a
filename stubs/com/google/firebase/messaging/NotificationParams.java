/*
 * Stand-in for Firebase Cloud Messaging's notification parameters (not served): reads a message's
 * notification keys (gcm.n.title, gcm.n.body; the older gcm.notification. prefix too).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        return new NotificationParams(bundle).get("title") != null || new NotificationParams(bundle).get("body") != null;
    }

    String get(String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }
}
