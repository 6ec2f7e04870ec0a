/*
 * Stand-in for Firebase Analytics (not served): a client per process whose submitted events go nowhere, as no analytics service is reachable here.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final Client a = new Client();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The obfuscated client AdUtils.kt submits events to. */
    public static final class Client {
        public void submit(Object event) {
        }
    }
}
