/*
 * Stand-in for an internal of Firebase Cloud Messaging (not served), under the name MyFirebaseMessagingService uses: reads a message's notification keys (gcm.n.title, gcm.n.body; the older gcm.notification. prefix too).
 */
package unnamed;

import android.os.Bundle;

public class BundleParser {
    private final Bundle bundle;

    public BundleParser(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        return new BundleParser(bundle).get("title") != null || new BundleParser(bundle).get("body") != null;
    }

    String get(String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }
}
