/*
 * Stand-in for the in-app update library's task type (not served), under the name StartActivity uses; the work is handed on to the served play-services-tasks.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    public final ResultTask task = new ResultTask(source.getTask());

    void setException(Exception failure) {
        source.setException(failure);
    }
}
