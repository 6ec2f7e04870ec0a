package voice.translator.voicetranslate.util;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * MainActivity's ad settings: whether ads show, the seconds between two interstitials, the ad
 * unit ids, and the native ad kept between visits.
 */
public final class AdConfig {
    public static boolean showAds = true;
    public static int adInterval = 60;
    public static String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdId = "YOUR_NATIVE_AD_UNIT_ID";
    public static UnifiedNativeAd nativeAd;
}
