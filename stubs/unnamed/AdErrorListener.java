/*
 * Stand-in for an internal of the Google Mobile Ads mediation layer (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdErrorListener {
    void reportAdError(AdError error);
}
