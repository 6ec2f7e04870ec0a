/*
 * Stand-in for an internal of the ads SDK's cache service client (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import android.content.Context;

public class CacheServiceClient extends ServiceClient {
    public CacheServiceClient(TaskExecutor executor, Context context, int kind) {
        super(executor, context, kind);
    }
}
