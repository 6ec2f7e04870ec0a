package unnamed;

import android.graphics.Bitmap;

/**
 * Language codes in the order of R.array.language_in, and the image waiting to be scanned.
 */
public final class LanguageCodes {

    /**
     * Two-letter codes, index for index with R.array.language_in: the recognizer, the speech URL
     * and the translation server all take them.
     */
    public static String[] codes = {"es", "ca", "eo", "fr", "gl", "it", "pt", "ro", "en"};

    /**
     * A captured or picked image; the screen that scans it clears it.
     */
    public static Bitmap pendingBitmap;
}
