/*
 * Tracks the front activity through the activity lifecycle callbacks. When its lifecycle owner
 * starts, it loads a fresh interstitial for the resume unit and shows it over that activity once
 * loaded. currentActivity is written on each activity start and resume and cleared on destroy, so
 * onStart sees the latest one. appResumeDisabled and disabledActivities are public, and other code
 * must set them before a start to suppress the ad.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collection;

/**
 * App-open ads: follows which activity is in front and, each time the app comes to the
 * foreground, shows an app-open ad over it, unless resume ads are off or that activity is one of
 * the disabled ones.
 */
public final class AppStateManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static AppStateManager instance;
    /**
     * Matched by exact class, so a subclass of a listed activity still gets the ad.
     */
    public final Collection<Class> disabledActivities = new ArrayList<>();
    public boolean appResumeDisabled;
    public boolean resumed;
    public Application application;
    public Activity currentActivity;

    public static synchronized AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Activity activity = currentActivity;
        if (appResumeDisabled || activity == null || disabledActivities.contains(activity.getClass())) {
            return;
        }
        // A new ad is requested on every start and nothing is cached between starts, so each show
        // waits for a full load.
        final InterstitialAd appOpenAd = new InterstitialAd(activity);
        appOpenAd.setAdUnitId(LanguageCodes.appOpenResumeId);
        appOpenAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                appOpenAd.show();
            }
        });
        appOpenAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying an activity
        // in the background does not drop the one in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
