/*
 * Stand-in for an internal of the ads SDK's cache service client (not served), under the name DataHolder uses; nothing the app runs goes through it. ServiceFactory builds one per call.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;

public class ServiceClient {
    public ServiceClient(TaskExecutor executor, Context context, int kind) {
    }

    public Object getService() throws DeadObjectException {
        return null;
    }
}
