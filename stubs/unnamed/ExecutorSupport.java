/*
 * Stand-in for an internal of the futures library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorSupport {
    public static Executor propagatingExecutor(Executor executor, Object future) {
        return executor;
    }
}
