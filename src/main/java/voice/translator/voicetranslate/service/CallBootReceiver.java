/*
 * Logs one fixed error-level line for every broadcast it receives and does nothing else.
 */
package voice.translator.voicetranslate.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CallBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("robin robin", "aaaaaaaa");
    }
}
