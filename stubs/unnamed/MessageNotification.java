/*
 * Stand-in for the frame handed to the text recognizer (Play Services Vision, not served): the
 * bitmap and its size metadata.
 */
package unnamed;

import android.graphics.Bitmap;

public class MessageNotification {
    public Bitmap bitmap;
    public Object metadata = new FrameMetadata();

    public MessageNotification(int type) {
    }
}
