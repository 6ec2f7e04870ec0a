/*
 * Stand-in for Google Mobile Ads' VersionInfo (the SDK is not served): a major.minor.micro version.
 */
package com.google.android.gms.ads;

public class VersionInfo {
    public VersionInfo(int major, int minor, int micro) {
    }
}
