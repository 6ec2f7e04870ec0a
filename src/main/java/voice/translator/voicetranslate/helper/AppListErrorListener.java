package voice.translator.voicetranslate.helper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import voice.translator.voicetranslate.store.PlayStoreActivity;

/**
 * The app list could not be loaded: the pager and the grid stay empty.
 */
public class AppListErrorListener implements Response.ErrorListener {
    private final PlayStoreActivity activity;

    public AppListErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AppListError", "app list not loaded in " + activity.getLocalClassName(), error);
    }
}
