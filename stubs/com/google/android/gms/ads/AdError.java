/*
 * Stand-in for Google Mobile Ads' AdError (the SDK is not served): an ad error, reported to a
 * mediation callback as it is.
 */
package com.google.android.gms.ads;

public class AdError {
}
