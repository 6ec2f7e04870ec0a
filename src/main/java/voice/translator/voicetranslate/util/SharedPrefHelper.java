package voice.translator.voicetranslate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file "var_" plus the package name: the time of the last interstitial and the
 * privacy consent.
 */
public class SharedPrefHelper {
    public Context context;
    public SharedPreferences prefs;

    public SharedPrefHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
