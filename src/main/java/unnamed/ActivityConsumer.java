/*
 * Adapts a FragmentActivity to the Consumer interface; kind picks which static FragmentActivity
 * helper receives each value passed to accept.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityConsumer(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 casts the value to Configuration and any other kind casts it to Intent, so a
        // value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                FragmentActivity.e(activity, (Configuration) value);
                return;
            default:
                FragmentActivity.g(activity, (Intent) value);
        }
    }
}
