/*
 * Stand-in for an internal of the futures library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

public class CallbackTask implements Runnable {
    public CallbackTask(int kind, Rm future, wq0 callback) {
    }

    @Override
    public void run() {
    }
}
