package voice.translator.voicetranslate.common;

/**
 * State the clipboard bubbles share with Home: the copied text, whether a bubble tap asked for
 * it, and whether Home is open.
 */
public final class AppState {
    public static CharSequence copiedText;
    public static boolean openedFromBubble;
    public static boolean isHomeOpen;
}
