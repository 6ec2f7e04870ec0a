/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses: applies settings to the manager.
 */
package unnamed;

import java.util.concurrent.Callable;

public class AdManagerTask implements Callable<Object> {
    public AdManagerTask(int kind, AdManager manager, AdManagerSettings settings) {
    }

    @Override
    public Object call() {
        return null;
    }
}
