package voice.translator.voicetranslate.util;

import android.app.Dialog;
import android.view.View;

import voice.translator.voicetranslate.splash.MainActivity;

/**
 * "Allow" in the privacy dialog: the consent is stored, so the dialog does not come back.
 */
public class AllowClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public AllowClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.adTimeStore.prefs.edit().putString("allow", "yes").apply();
        dialog.dismiss();
    }
}
