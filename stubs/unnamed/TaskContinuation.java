/*
 * Stand-in for an internal of the Play services task library (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public interface TaskContinuation {
    Object toImmutableList(TaskResult task);
}
