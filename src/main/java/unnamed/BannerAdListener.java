/*
 * Switches StartActivity's banner area between its loading placeholder and the ad, and passes
 * load, failure and tap events to the result callback. With a mode-0 callback only the tap reaches
 * the target; loads and failures change the views alone.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * StartActivity's banner: the loading placeholder gives way to the ad, or both go when there is
 * none; a tap goes to the result callback.
 */
public final class BannerAdListener extends AdListener {
    public final AdsManager adsManager;
    public final AdResultCallback callback;
    public final FrameLayout bannerContainer;
    public final FrameLayout shimmerContainer;
    public final AdView adView;
    public final String adUnitId;

    public BannerAdListener(AdsManager adsManager, AdResultCallback callback, FrameLayout bannerContainer,
                            FrameLayout shimmerContainer, AdView adView, String adUnitId) {
        this.adsManager = adsManager;
        this.callback = callback;
        this.bannerContainer = bannerContainer;
        this.shimmerContainer = shimmerContainer;
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded() {
        // The placeholder is hidden before the banner is shown, so the two don't overlap here.
        shimmerContainer.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);
        callback.onLoaded(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // On failure both containers are set to GONE, so no empty space is left where the banner
        // would be.
        shimmerContainer.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);
        callback.onFailed();
    }

    @Override
    public void onAdClicked() {
        callback.onClicked();
    }
}
