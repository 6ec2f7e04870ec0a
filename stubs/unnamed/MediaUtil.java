/*
 * Stand-in for an internal of the media player library the ads SDK bundles (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import android.os.Handler;

public final class MediaUtil {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void schedule(long delay, DelayedTask task, Handler handler) {
    }
}
