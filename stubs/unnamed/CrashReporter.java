/*
 * Stand-in for an internal of the ads SDK's crash reporting (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

import android.content.Context;

public class CrashReporter {
    public static CrashReporter forContext(Context context) {
        return new CrashReporter();
    }

    public void report(Throwable failure, String where, float sampleRate) {
    }
}
