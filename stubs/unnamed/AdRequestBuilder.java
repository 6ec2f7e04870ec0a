/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses; nothing the app runs goes through it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestBuilder {
    public static AdRequestParcel createRequest(Context context, AdRequest request) {
        return new AdRequestParcel();
    }
}
