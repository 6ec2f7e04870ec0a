/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9. The update manager: its context and its update service; an install listener is not kept, as nothing is ever installed.
 */
package unnamed;

import android.content.Context;

public class ReviewManagerImpl implements ReviewManager {
    public final Context context;
    public final UpdateService updateService = new UpdateService();

    ReviewManagerImpl(Context context) {
        this.context = context;
    }

    public void registerListener(InstallStateListener listener) {
    }
}
