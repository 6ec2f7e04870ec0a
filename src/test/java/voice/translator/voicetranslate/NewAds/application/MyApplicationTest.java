/*
 * Robolectric tests of the application class, which Robolectric builds before each test. One test
 * checks what start-up sets up for ads, settings and background work. One sends connectivity
 * broadcasts to the application's receiver. One drives the process lifecycle by hand to see when
 * an app-open ad appears. The tests only read the application's fields and the shared singletons
 * AppStateManager, AdSettings and AdManager, and tearDown turns test ads off again.
 */
package voice.translator.voicetranslate.NewAds.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdManager;
import unnamed.AdSettings;
import unnamed.AppStateManager;
import unnamed.LanguageCodes;
import voice.translator.voicetranslate.Device;
import voice.translator.voicetranslate.splash.Home;
import voice.translator.voicetranslate.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @After
    public void tearDown() {
        AdRequest.serveTestAds(false);
    }

    @Test
    public void startSetsUpTheAdLayer() {
        // Robolectric creates the application and runs onCreate before the test; idling runs the
        // work it posted to the main thread.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, MyApplication.instance);
        assertTrue(AppStateManager.getInstance().disabledActivities.contains(SplashActivity.class));
        assertTrue(ShadowLog.getLogsForTag("MobileAds").stream().anyMatch(log -> log.msg.startsWith("initialised")));
        assertTrue(app.adConfig.appOpenEnabled);
        assertSame(app, AdSettings.getInstance().application);
        assertTrue(AdSettings.getInstance().initialized);
        assertFalse(AdSettings.getInstance().disabled);
        assertSame(AdManager.getInstance(), app.adManager);
        // The settings server cannot be reached in tests, and the ad unit ids are expected to keep
        // their placeholder values, with adsLoaded false.
        assertTrue(ShadowLog.getLogsForTag(app.logTag).stream().anyMatch(log -> log.msg.equals(
                "onComplete: java.io.IOException: The settings server cannot be reached")));
        assertEquals("YOUR_BANNER_AD_UNIT_ID", LanguageCodes.bannerAdId);
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", LanguageCodes.interstitialAdId);
        assertFalse(LanguageCodes.adsLoaded);
        // getInstance throws if WorkManager was not initialized, so this call checks that start-up
        // set it up.
        WorkManager.getInstance(app);
    }

    @Test
    public void theConnectivityReceiverHearsAChange() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The receiver's online flag is expected to follow the network state at each
        // CONNECTIVITY_ACTION broadcast.
        Device.online(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.networkReceiver.online);
        Device.online(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.networkReceiver.online);
    }

    @Test
    public void appOpenAdsFollowTheActivityInFrontExceptTheSkippedOnes() {
        AdRequest.serveTestAds(true);
        // The process lifecycle is moved by hand, so ON_START and ON_STOP can be sent at chosen
        // points.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppStateManager.getInstance().currentActivity instanceof SplashActivity);
        // Drops the dialogs left from the splash setup, so the null check below only sees what
        // ON_START showed; SplashActivity is in the disabled set and gets no ad.
        ShadowDialog.reset();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertSame(home, AppStateManager.getInstance().currentActivity);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        // With Home in front, coming to the foreground shows the app-open ad as a dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
