/*
 * Stand-in for the in-app update library's task type (not served), under the name StartActivity uses; the work is handed on to the served play-services-tasks.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class ResultTask {
    private final Task<Object> task;

    ResultTask(Task<Object> task) {
        this.task = task;
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public Exception getException() {
        return task.getException();
    }

    public ResultTask addListener(Executor executor, final ResultListener listener) {
        task.addOnCompleteListener(executor, new OnCompleteListener<Object>() {
            @Override
            public void onComplete(Task<Object> done) {
                listener.onComplete(ResultTask.this);
            }
        });
        return this;
    }
}
