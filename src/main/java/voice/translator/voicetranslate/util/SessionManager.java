/*
 * Wraps one private SharedPreferences file, FlashAlert, holding the app language, a permission
 * counter and two flags. Every save goes through a single shared editor, and each getter returns a
 * default when its key is missing.
 */
package voice.translator.voicetranslate.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String TAG = "sessionmanager===";

    public SessionManager(Context context) {

        sharedPreferences = context.getSharedPreferences("FlashAlert", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    /**
     * apply queues the write, and the commit that follows blocks the calling thread until the
     * write to disk finishes.
     */
    public void saveLang(String device_token) {
        editor.putString("language", device_token);
        editor.apply();
        editor.commit();
    }

    public String getLang() {
        // Defaults to en when no language has been saved.
        return sharedPreferences.getString("language", "en");
    }

    public void savePermissionCount(int device_token) {
        editor.putInt("permissioncount", device_token);
        editor.apply();
        editor.commit();
    }

    public int getPermissionCount() {
        // Reads 0 until a count has been saved, just as the two flag getters below read false
        // until set.
        return sharedPreferences.getInt("permissioncount", 0 );
    }

    public void saveFirstTimeLangShow( boolean device_token) {
        editor.putBoolean("langshowfirst", device_token);
        editor.apply();
        editor.commit();
    }

    public boolean getFirstTimeLanguageShow() {
        return sharedPreferences.getBoolean("langshowfirst", false);
    }


    public void saveRattingDone( boolean device_token) {
        editor.putBoolean("ratedone", device_token);
        editor.apply();
        editor.commit();
    }

    public boolean getRattingDone() {
        return sharedPreferences.getBoolean("ratedone", false);
    }


}
