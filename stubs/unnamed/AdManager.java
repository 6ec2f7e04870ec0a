/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses: the remote ad settings. The configuration server cannot be reached here: a refresh never completes and every value is its default (false, "").
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdManager {
    private static AdManager instance;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initialize() {
    }

    public Refresh refresh() {
        return new Refresh();
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }

    /** A refresh of the settings; its listeners are told when it completes. */
    public static final class Refresh {
        public void addListener(CompletionListener listener) {
        }
    }
}
