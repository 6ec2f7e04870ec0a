/*
 * Stand-in for Google Mobile Ads' RtbAdapter (the SDK is not served): a bidding mediation adapter type.
 */
package com.google.android.gms.ads.mediation.rtb;

public abstract class RtbAdapter {
}
