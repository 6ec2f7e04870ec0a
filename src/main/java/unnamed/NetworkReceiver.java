/*
 * Tracks whether the device is online: each connectivity broadcast triggers a fresh check through
 * Helper.isNetworkAvailable, and the result is stored and logged under the application's log tag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import voice.translator.voicetranslate.NewAds.application.MyApplication;
import voice.translator.voicetranslate.util.Helper;

/**
 * The application's connectivity receiver: notes each change of the connection.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public final MyApplication application;
    public final int kind;
    /**
     * Holds the result of the last broadcast; it stays false until the first one arrives.
     */
    public boolean online;

    public NetworkReceiver(MyApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is queried anew on each broadcast rather than read from the intent's extras.
        online = Helper.isNetworkAvailable(context);
        Log.d(application.logTag, "connectivity: " + (online ? "online" : "offline"));
    }
}
