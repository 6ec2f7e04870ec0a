package unnamed;

import android.content.DialogInterface;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * The permission dialog is gone, so another may be shown.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final StartActivity activity;

    public DialogDismissListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.isPermissionDialogShowing = false;
    }
}
