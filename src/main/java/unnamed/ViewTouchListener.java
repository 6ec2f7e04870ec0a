/*
 * Chooses Home's translation field for mode 0, or its source field otherwise. While that field has
 * focus, the parent is asked not to intercept touches, so drags scroll the text instead of the
 * enclosing container.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import voice.translator.voicetranslate.splash.Home;

/**
 * Lets long text scroll inside Home's output (mode 0) or source (mode 1) field while it has focus.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final Home home;
    public final int mode;

    public ViewTouchListener(Home home, int mode) {
        this.home = home;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText field = mode == 0 ? home.txt_transText : home.sourceText;
        if (field.hasFocus()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // A scroll action hands interception back to the parent and is reported as consumed.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }
}
