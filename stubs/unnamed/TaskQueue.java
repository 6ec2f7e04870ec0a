/*
 * Stand-in for an internal of the crash reporting library (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public class TaskQueue {
    public void submit(Runnable task) {
    }
}
