/*
 * Parses the store server's JSON reply, appends each object of its apps array to the shared
 * AppData.appList, and then asks PlayStoreActivity to show the apps.
 */
package voice.translator.voicetranslate.helper;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voice.translator.voicetranslate.data.AppData;
import voice.translator.voicetranslate.store.PlayStoreActivity;

/**
 * Fills AppData.appList from the store server's answer ({"apps": [...]}) and shows it.
 */
public class AppListResponseListener implements Response.Listener<String> {
    private final PlayStoreActivity activity;

    public AppListResponseListener(PlayStoreActivity activity, PlayStoreActivity context) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray apps = new JSONObject(response).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                // Entries are appended, not replaced, so appList must already exist when the reply
                // arrives.
                AppData.appList.add(apps.getJSONObject(i));
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key is logged, and entries added before the failure
            // stay in the list.
            Log.e("AppListResponse", "unreadable app list", e);
        }
        // Runs after both success and parse failure, so the screen is refreshed in either case.
        PlayStoreActivity.showApps(activity);
    }
}
