/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses; nothing the app runs goes through it.
 */
package unnamed;

import java.util.Map;

public final class MapUtils {
    public static Object getCount(Map map, Object key) {
        Object count = map.get(key);
        return count == null ? 0 : count;
    }

    public static Object get(Map map, Object key) {
        return map.get(key);
    }
}
