/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses: no query info generator is available here.
 */
package unnamed;

import android.content.Context;

public final class QueryInfoFactory {
    public static QueryInfoGenerator getQueryInfoGenerator(Context context) {
        return null;
    }
}
