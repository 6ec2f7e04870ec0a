/*
 * Stand-in for the Play services platform-version helper (not served), under the name AdUtils.kt uses.
 */
package unnamed;

import android.os.Build;

public final class SdkLevels {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
