/*
 * Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served): why a load failed.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    public LoadAdError(int code, String message) {
    }
}
