/*
 * Logs the adapter names from the completed initialisation status's map; nothing else happens on
 * completion.
 */
package unnamed;

import android.util.Log;

/**
 * Told when Mobile Ads has initialised.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MobileAds", "initialised, adapters: " + status.adapterStatusMap.keySet());
    }
}
