/*
 * Stand-in for two outside types the project names alike (neither is served): the frame handed to
 * the text recognizer (Play Services Vision: the bitmap and its size metadata), and the
 * notification part of a push message (Firebase Cloud Messaging: its title and body).
 */
package unnamed;

import android.graphics.Bitmap;

public class MessageNotification {
    public Bitmap bitmap;
    public Object metadata = new FrameMetadata();
    public Object title;
    public Object body;

    public MessageNotification(int type) {
    }

    public MessageNotification(BundleParser parser) {
        this.title = parser.get("title");
        this.body = parser.get("body");
    }
}
