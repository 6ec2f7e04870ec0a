/*
 * Stand-in for Firebase Cloud Messaging's received message (not served): its extras, its
 * notification part and its data part (the last two built by the receiver).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import unnamed.MessageNotification;

public class RemoteMessage {
    public final Bundle bundle;
    public MessageNotification notification;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
