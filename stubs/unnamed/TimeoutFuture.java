/*
 * Stand-in for an internal of the futures library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public class TimeoutFuture implements Rm {
    public Rm delegate;
    public ScheduledFuture<?> timer;

    @Override
    public void addListener(Runnable listener, Executor executor) {
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
