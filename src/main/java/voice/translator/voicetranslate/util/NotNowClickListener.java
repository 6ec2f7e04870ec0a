package voice.translator.voicetranslate.util;

import android.app.Dialog;
import android.view.View;

import voice.translator.voicetranslate.splash.MainActivity;

/**
 * "Not now" in the privacy dialog: it closes and comes back at the next start.
 */
public class NotNowClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public NotNowClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
