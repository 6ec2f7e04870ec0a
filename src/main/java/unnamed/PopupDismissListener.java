package unnamed;

import android.widget.PopupWindow;

/**
 * Dismissal of Home's language dropdown (mode 0 source, 1 target); the pick itself already
 * updated the screen, so nothing is left to do.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int mode;

    public PopupDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onDismiss() {
    }
}
