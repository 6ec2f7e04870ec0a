/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses: the SDK's one manager. No ads service is reachable here, so the service stays unset; initialize() keeps the context and reports completion to the listener on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.EnumSet;
import java.util.Set;

public class MobileAdsManager {
    public static final Set<AdFormat> supportedAdFormats =
            EnumSet.of(AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.APP_OPEN_AD);
    private static MobileAdsManager instance;
    public final Object lock = new Object();
    public final Object preloadLock = new Object();
    public MobileAdsService service;
    public RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    public OnAdInspectorClosedListener inspectorListener;
    public PreloadService preloadService;
    private Context context;
    private InitializationStatus status;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void ensureContext(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return status;
        }
    }

    public void initialize(Context context, final OnInitializationCompleteListener listener) {
        synchronized (lock) {
            ensureContext(context);
            if (status == null) {
                status = new InitializationStatus();
            }
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(getInitializationStatus());
                }
            });
        }
    }
}
