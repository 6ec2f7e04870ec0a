/*
 * Stand-in for Google Mobile Ads' MediaContent (the SDK is not served): the test ad has none.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
