/*
 * Stand-in for an internal of Firebase Cloud Messaging (not served), under the name MyFirebaseMessagingService uses: a received message, its extras, its notification part and its data part (the last two built by the receiver).
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class IncomingMessage {
    public final Bundle bundle;
    public MessageNotification notification;
    public Map<String, String> data;

    public IncomingMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
