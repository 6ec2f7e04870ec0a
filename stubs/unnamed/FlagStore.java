/*
 * Stand-in for the ads SDK's store of remote flags (not served), under the name MobileAds.java and DataHolder use: the flags and their values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Map<Object, Object> flags = new HashMap<>();
}
