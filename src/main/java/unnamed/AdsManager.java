/*
 * Gives out one shared AdsManager. Each loadInterstitial call builds a new interstitial for the
 * given unit, starts its load and reports the outcome to the callback; the ad is never shown here.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads the app's interstitials and hands each result to its AdResultCallback.
 */
public final class AdsManager {
    private static AdsManager instance;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void loadInterstitial(Activity activity, String adUnitId, final AdResultCallback callback) {
        final InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        // The loaded ad object itself goes to onLoaded. With a mode-1 callback it is stored in the
        // holder and the loading flag is cleared, and a failure clears the flag too.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onLoaded(interstitial);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onFailed();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
