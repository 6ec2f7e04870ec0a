package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * StartActivity's taps: 0 is the update snackbar's Install (the store page), 1 to 5 the tabs
 * camera, gallery, texttrans, voice and setting.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int mode;

    public ActivityClickListener(StartActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } else {
            StartActivity.selectTab(activity, PageChangeListener.PAGES[mode - 1]);
        }
    }
}
