package app.translator.shared.util;

import android.content.DialogInterface;

import voice.translator.voicetranslate.splash.PermisionFragment;

/**
 * "Go to settings" in the permission dialog: opens the app's settings page.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    private final PermisionFragment fragment;

    public OpenSettingsListener(PermisionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermisionFragment.openAppSettings(fragment);
    }
}
