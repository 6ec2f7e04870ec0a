/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses; nothing the app runs goes through it.
 */
package unnamed;

public class PreloadConfigurationParcel {
    public PreloadConfigurationParcel(String adUnitId, int format, AdRequestParcel request, int bufferSize) {
    }
}
