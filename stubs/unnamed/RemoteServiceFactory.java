/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses; nothing the app runs goes through it.
 */
package unnamed;

import android.content.Context;

public class RemoteServiceFactory {
    public RemoteServiceFactory(AdServiceBuilder builder, Context context, PreloadStateHolder state) {
    }

    public Object create(Context context, boolean flag) {
        return null;
    }
}
