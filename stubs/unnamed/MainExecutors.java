/*
 * Stand-in for the in-app update library's task type (not served), under the name StartActivity uses; the work is handed on to the served play-services-tasks.
 */
package unnamed;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class MainExecutors {
    public static final Executor mainThread = TaskExecutors.MAIN_THREAD;
}
