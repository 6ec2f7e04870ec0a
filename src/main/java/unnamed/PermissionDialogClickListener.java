/*
 * Handles a button of the permission dialog. The dialog is dismissed in every case, and when mode
 * is 0 the system's settings page for this app is opened, where the permission can be granted.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * The permission dialog's buttons: 0 opens the app's settings page, 1 closes the dialog.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;
    public final int mode;

    public PermissionDialogClickListener(StartActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (mode == 0) {
            // A package: URI carrying this app's package name picks out its own details page.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
