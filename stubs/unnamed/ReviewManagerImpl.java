/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9. The update manager: its context, its update service and the install listeners (nothing is ever installed).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ReviewManagerImpl implements ReviewManager {
    public final Context context;
    public final UpdateService updateService = new UpdateService();
    private final List<InstallStateListener> listeners = new ArrayList<>();

    ReviewManagerImpl(Context context) {
        this.context = context;
    }

    public synchronized void registerListener(InstallStateListener listener) {
        listeners.add(listener);
    }
}
