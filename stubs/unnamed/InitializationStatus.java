/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name MobileAds.java uses: the state of each mediation adapter after initialisation (there are none here).
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public final Map<String, Object> adapterStatusMap = Collections.emptyMap();
}
