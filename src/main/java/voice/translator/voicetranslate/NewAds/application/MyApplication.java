/*
 * Sets up the ad stack and process-wide services when the application starts. onCreate stores the
 * static instance and gets the AdManager from the ServiceLocator, then initializes it. It excludes
 * SplashActivity from app-resume handling and gives non-main processes their own WebView data
 * directory. It then runs configureAds, which initializes Mobile Ads and hooks AppStateManager
 * into activity and process lifecycle events. Last, unless the context is restricted, it registers
 * a receiver for Wi-Fi state and connectivity broadcasts. WorkManager takes its configuration from
 * this class, logging at DEBUG level.
 */
package voice.translator.voicetranslate.NewAds.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdInitListener;
import unnamed.AdManager;
import unnamed.AdManagerProvider;
import unnamed.AdManagerSettings;
import unnamed.AdManagerTask;
import unnamed.AdSettings;
import unnamed.AppConfig;
import unnamed.AppStateManager;
import unnamed.BaseApplication;
import unnamed.DataHolder;
import unnamed.NetworkReceiver;
import unnamed.ReceiverCompat;
import unnamed.ServiceLocator;
import unnamed.TaskRunner;

import voice.translator.voicetranslate.splash.SplashActivity;
import voice.translator.voicetranslate.util.SessionManager;

public class MyApplication extends BaseApplication implements Configuration.Provider {

    public static MyApplication instance;
    public final String logTag = "myapp===";
    public AdManager adManager;

    public NetworkReceiver networkReceiver;

    /**
     * The manager is stored on the application before anything reads application.adManager.
     * initialize() runs before the task is queued on the manager's executor and before refresh()
     * is called.
     */
    public static void initAdManager(MyApplication application) {
        application.adManager = ((AdManagerProvider) ServiceLocator.getInstance().get(AdManagerProvider.class)).get();
        AdManagerSettings settingsBuilder = new AdManagerSettings();
        settingsBuilder.interval = 0L;
        // The builder's values, including the zero interval, are copied into the settings object
        // passed to the task.
        AdManagerSettings settings = new AdManagerSettings(settingsBuilder);
        application.adManager.initialize();
        AdManager adManager = application.adManager;
        AdManagerTask task = new AdManagerTask(2, adManager, settings);
        TaskRunner.call(adManager.executor, task);
        application.adManager.refresh().addListener(new DataHolder(application, 10));
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The instance must be set before the instance.getPackageName() and
        // instance.isRestricted() calls later in this method.
        instance = this;
        initAdManager(this);

        // Initialize SessionManager
        new SessionManager(this);

        AppStateManager appStateManager = AppStateManager.getInstance();
        Log.d("AppOpenManager", "disableAppResumeWithActivity: ".concat(SplashActivity.class.getName()));
        // SplashActivity goes into AppStateManager's disabled set; the log line names it as the
        // activity for which app resume is disabled.
        appStateManager.disabledActivities.add(SplashActivity.class);

        AdSettings.getInstance();
        int sdkInt = Build.VERSION.SDK_INT;
        // Secondary processes get their own WebView data directory
        if (sdkInt >= 28) {
            // Application.getProcessName() exists only from API 28, which is why the version check
            // wraps this block.
            String processName = Application.getProcessName();
            // Only the main process runs under the package name. Any other process gets a suffix
            // because WebView cannot share one data directory across processes.
            if (!instance.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        configureAds();

        // Restricted contexts skip receiver registration entirely.
        if (!instance.isRestricted()) {
            Context context = instance;
            try {
                networkReceiver = new NetworkReceiver(this, 0);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Apps targeting API 34 on Android 14 and later must say whether a runtime
                // receiver is exported, so that case goes through ReceiverCompat instead of the
                // plain call.
                if (sdkInt >= 34 && context.getApplicationInfo().targetSdkVersion >= 34) {
                    ReceiverCompat.registerReceiver(context, networkReceiver, filter);
                } else {
                    context.registerReceiver(networkReceiver, filter);
                }
            } catch (Exception e) {
                // Receiver registration failures are ignored
            }
        }
    }


    /**
     * Builds the AdConfig and stores it in adConfig, then copies its dev flag into AppConfig. It
     * initializes Mobile Ads with the config's test-device list, which is empty, so no device is
     * marked as a test device. AppStateManager is wired in only when app-open is enabled. The
     * AdSettings initialized and disabled flags are set last, after all of this has run.
     */
    public final void configureAds() {
        AdConfig config = new AdConfig();
        config.devVariant = false;
        config.testDeviceIds = new ArrayList<>();
        config.devVariant = true;
        config.application = this;
        this.adConfig = config;
        config.appOpenEnabled = true;

        AdController.getInstance();
        AdConfig currentConfig = this.adConfig;
        if (currentConfig == null) {
            throw new RuntimeException("cant not set AdConfig null");
        }
        AppConfig.devVariant = currentConfig.devVariant;
        Log.i("aaaaaaa", "Config variant dev: " + AppConfig.devVariant);
        AdSettings adSettings = AdSettings.getInstance();
        ArrayList testDeviceIds = (ArrayList) currentConfig.testDeviceIds;
        MobileAds.initialize(this, new AdInitListener());
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        adSettings.application = this;
        if (currentConfig.appOpenEnabled) {
            AppStateManager appStateManager = AppStateManager.getInstance();
            // App resume is re-enabled here, while the SplashActivity exclusion added in onCreate
            // stays in place.
            appStateManager.appResumeDisabled = false;
            appStateManager.application = (Application) currentConfig.application;
            // The activity callbacks let AppStateManager see each activity. The
            // ProcessLifecycleOwner observer below gives it app-wide foreground and background
            // events.
            appStateManager.application.registerActivityLifecycleCallbacks(appStateManager);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appStateManager);
        }
        AdSettings.getInstance().initialized = true;
        AdSettings.getInstance().disabled = false;
    }


}
