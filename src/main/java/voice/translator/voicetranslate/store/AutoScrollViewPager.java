/*
 * A ViewPager that advances itself on the main thread. startAutoScroll posts the next runnable,
 * which moves forward one page and reposts itself after interval milliseconds. At the last page it
 * jumps back to page 0 only if cycle is set; otherwise it stays there but keeps rescheduling. With
 * stopScrollWhenTouch on, a finger down cancels the pending step and lifting the finger schedules
 * a new one, and detaching from the window removes any pending step.
 */
package voice.translator.voicetranslate.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval (ms); cycling wraps from the last page to
 * the first, and with stopScrollWhenTouch a touch stops the scrolling while it lasts.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to 1500 ms; setInterval changes only the delays posted after it, not one already
     * pending.
     */
    private long interval = 1500;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // With zero or one page there is nothing to move to, but the runnable still reposts
            // itself. For example, with 3 pages at page 2, page becomes 3, which is not below 3,
            // so the pager goes to 0 only when cycle is set.
            if (count > 1) {
                int page = getCurrentItem() + 1;
                if (page < count) {
                    setCurrentItem(page, true);
                } else if (cycle) {
                    setCurrentItem(0, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing first keeps repeated calls from stacking several runnables, which would shorten
        // the gaps between steps.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only startAutoScroll sets scrolling, so touches do not affect the timer before it is
        // called.
        if (stopScrollWhenTouch && scrolling) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the handler would keep the runnable, and through it this view, alive after
        // detach.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
