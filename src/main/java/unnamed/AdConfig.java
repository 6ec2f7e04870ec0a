package unnamed;

import java.util.List;

/**
 * How the app's ads are set up: the variant, the test devices, the application they serve and
 * whether app-open ads run.
 */
public final class AdConfig {
    public boolean devVariant;
    public List testDeviceIds;
    public Object application;
    public boolean appOpenEnabled;
}
