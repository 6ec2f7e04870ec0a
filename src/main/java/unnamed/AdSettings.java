package unnamed;

import android.app.Application;

/**
 * The state of the app's ad setup: its application, and whether ads are initialised or off.
 */
public final class AdSettings {
    private static AdSettings instance;
    public Application application;
    public boolean initialized;
    public boolean disabled;

    public static synchronized AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }
}
