/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9. Logs under the PlayCore tag.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public class ServiceLogger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        return tag + " : " + String.format(Locale.US, message, args);
    }

    public void log(String message, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }
}
