/*
 * Stand-in for Google Mobile Ads' AdRequest (the SDK is not served). There is no ad server here:
 * every load is answered on the main thread with "no fill" (code 3), unless a test has called
 * serveTestAds(true), in which case one plain test ad is served.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean serveTestAds;

    /** For tests only: whether loads are answered with a plain test ad instead of "no fill". */
    public static void serveTestAds(boolean serve) {
        serveTestAds = serve;
    }

    /** Answers a load: runs serve when test ads are on, else reports "no fill" to the listener. */
    public void answer(final AdListener listener, final Runnable serve) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (serveTestAds) {
                    serve.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
