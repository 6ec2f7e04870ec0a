package voice.translator.voicetranslate.util;

import android.view.View;

import voice.translator.voicetranslate.splash.MainActivity;

/**
 * Retry in the offline dialog: once online, the dialog closes and the update check and the ad
 * start.
 */
public class RetryClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final MainActivity context;

    public RetryClickListener(MainActivity activity, MainActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (Helper.isNetworkAvailable(context)) {
            activity.internetDialog.dismiss();
            activity.runBackgroundCheck(activity);
            activity.loadNativeAd(activity, activity.adContainer);
        }
    }
}
