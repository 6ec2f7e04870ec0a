package app.translator.shared.util;

/**
 * The saved translation being edited, if any; the history screen clears it before opening Home.
 */
public final class EditState {
    public static Object currentItem;
    public static boolean editing;
}
