/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses: the remote ad settings. The configuration server cannot be reached here: a refresh tells its listener once, on the main thread, of a task that failed because the server cannot be reached, and every value is its default (false, "").
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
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
            Exception failure = new IOException("The settings server cannot be reached");
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new TaskResult() {
                @Override
                public boolean isSuccessful() {
                    return false;
                }

                @Override
                public Object getResult() {
                    return null;
                }

                @Override
                public Exception getException() {
                    return failure;
                }
            }));
        }
    }
}
