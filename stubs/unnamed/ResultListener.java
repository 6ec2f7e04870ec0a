/*
 * Stand-in for the in-app update library's task type (not served), under the name StartActivity uses; the work is handed on to the served play-services-tasks. Told when a task completes.
 */
package unnamed;

public interface ResultListener {
    void onComplete(ResultTask task);
}
