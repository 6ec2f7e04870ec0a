/*
 * Holds the views of StartActivity's layout as final fields, each set once in the constructor, so
 * callers read them directly without looking them up.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * StartActivity's views: the root, the page container, the snackbar anchor and the banner's frame.
 */
public final class ActivityStartBinding {
    public final LinearLayout rootView;
    public final FrameLayout containerFrameLayout;
    public final FrameLayout coordinatorLayoutMain;
    /**
     * Kept as Object even though the constructor takes a FrameLayout, so a caller must cast it
     * back before using it as a view.
     */
    public final Object bannerLayout;

    public ActivityStartBinding(LinearLayout rootView, FrameLayout containerFrameLayout,
                                FrameLayout coordinatorLayoutMain, FrameLayout bannerLayout, int kind) {
        this.rootView = rootView;
        this.containerFrameLayout = containerFrameLayout;
        this.coordinatorLayoutMain = coordinatorLayoutMain;
        this.bannerLayout = bannerLayout;
    }
}
