/*
 * Handles the rate button on the bottom sheet. It dismisses the sheet, records through the
 * preferences that rating is done, and opens this package's store listing only when starChoice is
 * 2.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * "Rate" on the exit sheet: the rating is done; five stars (starChoice 2) also open the store
 * page.
 */
public final class RateClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final BottomSheetDialog dialog;

    public RateClickListener(StartActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This is saved before starChoice is checked, so any star choice marks rating as done.
        activity.preferences.saveRattingDone(true);
        if (activity.starChoice == 2) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
