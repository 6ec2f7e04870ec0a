/*
 * Stand-in for an internal of the crash reporting library (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public class BreadcrumbTask implements Runnable {
    public BreadcrumbTask(CrashCore core, long time, String breadcrumb, int kind) {
    }

    @Override
    public void run() {
    }
}
