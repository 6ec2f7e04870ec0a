package voice.translator.voicetranslate.util;

import android.net.Uri;

/**
 * MainActivity's state: where the camera writes its picture, and whether recognised text was
 * loaded.
 */
public final class AppUtils {
    public static Uri imageUri;
    public static boolean textLoaded;
}
