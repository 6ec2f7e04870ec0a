/*
 * Stand-in for an internal of the futures library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it. Runs a task on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
