/*
 * Stand-in for an internal of the Play services task library (not served), under the name DataHolder uses; the remote ad settings' refresh (AdManager) goes through it. Told when a task completes.
 */
package unnamed;

public interface CompletionListener {
    void onInitializationComplete(TaskResult task);
}
