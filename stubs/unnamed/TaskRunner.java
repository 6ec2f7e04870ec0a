/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses; the work is handed on to the served play-services-tasks.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class TaskRunner {
    public static Task<Object> call(Executor executor, AdManagerTask task) {
        return Tasks.call(executor, task);
    }
}
