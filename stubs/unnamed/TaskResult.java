/*
 * Stand-in for an internal of the Play services task library (not served), under the name DataHolder uses; the remote ad settings' refresh (AdManager) goes through it. The outcome of a task.
 */
package unnamed;

public interface TaskResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
