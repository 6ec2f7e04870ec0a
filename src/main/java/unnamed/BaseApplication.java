package unnamed;

import android.app.Application;

/**
 * The application, holding its ad configuration.
 */
public class BaseApplication extends Application {
    public AdConfig adConfig;
}
