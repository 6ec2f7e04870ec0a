/*
 * Stand-in for Google Mobile Ads' AdInspectorError (the SDK is not served).
 */
package com.google.android.gms.ads;

public class AdInspectorError {
    public AdInspectorError(int code, String message, String domain) {
    }
}
