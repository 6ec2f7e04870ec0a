/*
 * Click handler for the intro screen. Mode 0 ends the intro at once; any other mode moves the
 * pager forward and ends the intro only from page index 2. Ending stores the "Feback" preference
 * as true, opens StartActivity and finishes the intro activity, so it is not left on the back
 * stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import voice.translator.voicetranslate.Ads.IntroActivity;
import voice.translator.voicetranslate.Ads.StartActivity;

public final class IntroClickListener implements View.OnClickListener {
    public final int mode;
    public final IntroActivity activity;

    public IntroClickListener(IntroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mark feedback as true
                activity.editor.putBoolean("Feback", true);
                activity.editor.apply();
                // commit after apply writes the same edit again, synchronously on the UI thread;
                // its boolean result is ignored.
                activity.editor.commit();
                Intent startIntent = new Intent(activity, StartActivity.class);
                activity.startActivity(startIntent);
                activity.finish();
                return;
            default:
                int currentPage = activity.currentPage;
                // Index 2 counts as the last page: from page 1 a click moves the pager to 2, and a
                // click on page 2 ends the intro.
                if (currentPage != 2) {
                    // If not on the last page, go to the next page
                    int nextPage = currentPage + 1;
                    IntroActivity.viewPager.setCurrentItem(nextPage);
                } else {
                    // If on the last page, mark feedback as true and start StartActivity
                    activity.editor.putBoolean("Feback", true);
                    activity.editor.apply();
                    activity.editor.commit();
                    Intent startIntent = new Intent(activity, StartActivity.class);
                    activity.startActivity(startIntent);
                    activity.finish();
                }

        }
    }
}
