/*
 * Stand-in for an internal of the crash reporting library (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public class CrashCore {
    public long startTime;
    public Worker backgroundWorker;

    public static final class Worker {
        public Object queue;
    }
}
