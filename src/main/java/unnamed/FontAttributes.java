/*
 * Holds one shared JsonKeyOptions set of four font attribute key names.
 */
package unnamed;

public abstract class FontAttributes {
    public static final JsonKeyOptions FONT_KEYS;

    static {
        FONT_KEYS = JsonKeyOptions.of("fFamily", "fName", "fStyle", "ascent");
    }
}
