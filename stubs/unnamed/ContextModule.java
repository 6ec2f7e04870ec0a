/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9. This one holds the context the component is built from.
 */
package unnamed;

import android.content.Context;

public class ContextModule {
    final Context context;

    public ContextModule(Context context, int kind, boolean flag) {
        this.context = context;
    }
}
