package app.translator.shared.util;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Values shared by the splash, history and exit screens: their ad unit ids, the native ads they
 * keep between visits, and the screen size the splash measured.
 */
public final class AppGlobals {
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String historyNativeAdId = "YOUR_HISTORY_NATIVE_AD_UNIT_ID";
    public static String exitNativeAdId = "YOUR_EXIT_NATIVE_AD_UNIT_ID";
    public static UnifiedNativeAd historyNativeAd;
    public static UnifiedNativeAd exitNativeAd;
    public static int screenWidth;
    public static float screenDensity;
}
