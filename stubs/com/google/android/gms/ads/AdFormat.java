/*
 * Stand-in for Google Mobile Ads' AdFormat (the SDK is not served): the ad formats in the SDK's
 * order, each with its value.
 */
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD;

    public int getValue() {
        return ordinal();
    }
}
