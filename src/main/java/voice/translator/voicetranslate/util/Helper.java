/*
 * Static helpers for printing log lines, showing short toasts and checking that the active network
 * has been validated as able to reach the internet.
 */
package voice.translator.voicetranslate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.widget.Toast;

public class Helper {

    public static void showLog(String a, String b) {
        System.out.println(a + " : " + b);
    }

    /**
     * Returns true only when the active network reports NET_CAPABILITY_VALIDATED; below API 23 the
     * active network is not queried, so it returns false there, as it does when no connectivity
     * service, network or capabilities are found.
     */
    public static boolean isNetworkAvailable(Context ctx) {

        ConnectivityManager connectivyManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivyManager != null) {
            Network activeNetwork;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activeNetwork = connectivyManager.getActiveNetwork();
            } else {
                activeNetwork = null;
            }

            if (activeNetwork != null) {
                NetworkCapabilities nwCaps = connectivyManager.getNetworkCapabilities(activeNetwork);
                if (nwCaps != null) {
                    return nwCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }
        }
        return false;
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Prints to standard output with a fixed AAA prefix rather than through android.util.Log.
     */
    public static void showLog(String s) {
        System.out.println("AAA : " + s);
    }
}
