/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import android.util.Pair;

public final class AdEvents {
    public static void report(Object context, String event, Pair... params) {
    }
}
