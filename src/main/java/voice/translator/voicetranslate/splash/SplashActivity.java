/*
 * Full-screen splash that records the screen width and density in AppGlobals, starts loading an
 * interstitial ad, and waits up to ten seconds for it. The ad listener is attached from the
 * countdown's ticks. MainActivity is opened from one of three places: when the shown ad closes,
 * when the ad fails to load, or when the timer ends with adLoaded still false.
 */
package voice.translator.voicetranslate.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.translator.shared.util.AppGlobals;

import voice.translator.voicetranslate.R;

public class SplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public RelativeLayout secondLayout;
    /**
     * Set once the ad is shown or has failed to load, so onFinish knows another callback already
     * handles navigation.
     */
    public boolean adLoaded =false;

    /**
     * 10000 ms in total with a 1000 ms interval, so roughly ten ticks; each tick installs a new
     * listener that replaces the previous one.
     */
    public CountDownTimer countDownTimer =new CountDownTimer(10000, 1000) {
        public void onTick(long millisUntilFinished) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("aaaa","onAdLoaded ");
                    // show the ad only while the process lifecycle is at least STARTED; an ad left
                    // unshown leaves onFinish to open MainActivity
                    if (!(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0)) {
                        adLoaded = true;
                        interstitialAd.show();
                    }
                }
                @Override
                public void onAdClosed() {
                    Log.e("aaaa","onAdClosed ");
                    // Cancelling stops further ticks and onFinish, so MainActivity is started once
                    // on this path.
                    countDownTimer.cancel();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.e("aaaa","onAdFailedToLoad ");
                    adLoaded = true;
                    countDownTimer.cancel();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            });
        }
        public void onFinish() {
            Log.e("aaaa","onFinish ");
            // If the ad was shown or failed, the listener's callbacks handle navigation and this
            // branch is skipped.
            countDownTimer.cancel();
            if(!adLoaded){
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        DisplayMetrics metrics =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width is in pixels; both values are stored so other code can read them through
        // AppGlobals.
        AppGlobals.screenWidth = metrics.widthPixels;
        AppGlobals.screenDensity = metrics.density;

        secondLayout = findViewById(R.id.second_lay);

        interstitialAd = new InterstitialAd(this);
        String adUnitId = AppGlobals.interstitialAdId;
        interstitialAd.setAdUnitId(adUnitId);
        // The load starts before the timer, and its result is delivered to whichever listener the
        // ticks have installed by then.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        countDownTimer.start();
    }

    /**
     * The empty body ignores back, so the splash cannot be left before it navigates.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
