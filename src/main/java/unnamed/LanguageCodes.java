package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Language codes in the order of R.array.language_in, and the image waiting to be scanned.
 */
public final class LanguageCodes {

    /**
     * Two-letter codes, index for index with R.array.language_in: the recognizer, the speech URL
     * and the translation server all take them.
     */
    public static String[] codes = {"es", "ca", "eo", "fr", "gl", "it", "pt", "ro", "en"};

    /**
     * A captured or picked image; the screen that scans it clears it.
     */
    public static Bitmap pendingBitmap;

    /**
     * The remote ad settings (DataHolder.onInitializationComplete writes them) and the ad state
     * StartActivity keeps: the banner and interstitial ids, whether an interstitial is loading and
     * the holder of a loaded one, and whether the exit sheet was shown.
     */
    public static boolean adsEnabled, adsLoaded, splashAppOpenEnabled;
    public static String appOpenResumeId = "", appOpenSplashId = "", interstitialSplashId = "", nativeId = "";
    public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static boolean interstitialLoading;
    public static DataHolder interstitialHolder = new DataHolder(2, false);
    public static boolean exitDialogShown;

    /**
     * Waits for a future's result, going on waiting through interrupts; the interrupt is kept for
     * the caller.
     */
    public static Object awaitResult(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
