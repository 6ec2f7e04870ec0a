/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses: the keys of its preload flags; init() would load their values.
 */
package unnamed;

import android.content.Context;

public final class AdFlags {
    public static final ConfigFlag APP_OPEN_MAX_PRELOAD_COUNT = new ConfigFlag(1);
    public static final ConfigFlag INTERSTITIAL_MAX_PRELOAD_COUNT = new ConfigFlag(1);
    public static final ConfigFlag REWARDED_MAX_PRELOAD_COUNT = new ConfigFlag(1);
    public static final ConfigFlag APP_OPEN_DEFAULT_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag INTERSTITIAL_DEFAULT_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag REWARDED_DEFAULT_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag APP_OPEN_MAX_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag INTERSTITIAL_MAX_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag REWARDED_MAX_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag APP_OPEN_MIN_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag INTERSTITIAL_MIN_BUFFER_SIZE = new ConfigFlag(1);
    public static final ConfigFlag REWARDED_MIN_BUFFER_SIZE = new ConfigFlag(1);

    public static void init(Context context) {
    }
}
