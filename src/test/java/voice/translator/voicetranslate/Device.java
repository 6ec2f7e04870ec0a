package voice.translator.voicetranslate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

/** What a test sets on the device, and waiting for work that ends on the main thread. */
public final class Device {
    private Device() {
    }

    /** Online means a validated active network, as Helper.isNetworkAvailable asks for. */
    public static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Grants or revokes runtime permissions, as the context and the package manager report them.
     * Robolectric's package manager counts every permission the app requests as granted to the app
     * itself, so a revoked one is renamed in the list it reads (and restored on grant).
     */
    public static void permissions(boolean granted, String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        for (String permission : permissions) {
            for (int i = 0; i < requested.length; i++) {
                if (requested[i].equals(granted ? REVOKED + permission : permission)) {
                    requested[i] = granted ? permission : REVOKED + permission;
                }
            }
        }
        if (granted) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
        }
    }

    private static final String REVOKED = "revoked:";

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
