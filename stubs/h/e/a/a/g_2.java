/*
 * Stand-in for the update checker's task (not served): it would ask the store for the newest
 * version; the store is a host that cannot be reached here, so it finds none and reports nothing.
 */
package h.e.a.a;

import android.content.Context;

public class g_2 {
    public g_2(Context context, boolean fromUtils, Object settings, Object gitHub, a listener) {
    }

    public void execute() {
    }
}
