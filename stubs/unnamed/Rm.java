/*
 * Stand-in for an internal of the futures library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it. A future that runs listeners when it completes.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface Rm {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();
}
