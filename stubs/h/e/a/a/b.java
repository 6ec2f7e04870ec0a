/*
 * Stand-in for the update checker library (not served), under the obfuscated names MainActivity
 * uses: b is the checker for an activity (a = its context, d = its settings, e = its task, b_3 =
 * its display). The store is a host that cannot be reached here, so no newer version is found.
 */
package h.e.a.a;

import android.app.Activity;
import android.content.Context;

public class b {
    public Context a;
    public b_2 b_3;
    public Object d;
    public g_2 e;

    public b(Activity activity) {
        this.a = activity;
    }

    /** How an update would be shown; with no update found, nothing is. */
    public interface b_2 {
    }
}
