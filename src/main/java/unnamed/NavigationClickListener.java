/*
 * Turns a tap into a navigation step on HistoryActivity: mode 0 uses the activity's normal back
 * handling, and every other mode value starts Home.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import voice.translator.voicetranslate.database.HistoryActivity;
import voice.translator.voicetranslate.splash.Home;

/**
 * History's navigation: mode 0 goes back, 1 ("create new") opens Home.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int mode;

    public NavigationClickListener(HistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // Goes through onBackPressed, so any back handling that HistoryActivity overrides
            // applies here.
            activity.onBackPressed();
        } else {
            activity.startActivity(new Intent(activity, Home.class));
        }
    }
}
