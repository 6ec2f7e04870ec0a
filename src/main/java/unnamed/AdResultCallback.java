package unnamed;

/**
 * The result of an ad load for its target. Mode 0: a banner whose target goes on when the ad is
 * tapped (an AdClickListener). Mode 1: an interstitial kept in the target holder once loaded.
 */
public final class AdResultCallback {
    public final Object target;
    public final int mode;

    public AdResultCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public void onLoaded(Object ad) {
        if (mode == 1) {
            ((DataHolder) target).value = ad;
            LanguageCodes.interstitialLoading = false;
        }
    }

    public void onFailed() {
        if (mode == 1) {
            LanguageCodes.interstitialLoading = false;
        }
    }

    public void onClicked() {
        if (mode == 0) {
            ((AdClickListener) target).ClickAds();
        }
    }
}
