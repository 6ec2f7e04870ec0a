package unnamed;

import android.view.View;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * "Later" on the exit sheet: the app is left without a rating.
 */
public final class DialogLaterClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int mode;

    public DialogLaterClickListener(StartActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
