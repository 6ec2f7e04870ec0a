package voice.translator.voicetranslate.data;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The store screen's data, kept for the whole process: the app list loaded from the store server
 * (one JSON object per app: name, package, description), and its native ad.
 */
public final class AppData {
    public static ArrayList<JSONObject> appList;
    public static String adUnitId = "YOUR_STORE_NATIVE_AD_UNIT_ID";
    public static UnifiedNativeAd nativeAd;
}
