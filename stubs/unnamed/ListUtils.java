/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static List immutableCopy(List list) {
        return Collections.unmodifiableList(list);
    }
}
