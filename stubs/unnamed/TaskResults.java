/*
 * Stand-in for the in-app update library's task type (not served), under the name StartActivity uses; the work is handed on to the served play-services-tasks.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;

public final class TaskResults {
    public static ResultTask forException(Exception failure) {
        return new ResultTask(Tasks.forException(failure));
    }
}
