package unnamed;

/**
 * One translation of the current session (table localnotes).
 */
public final class TranslationRecord extends NoteEntry {
    public TranslationRecord(long id, String fromLanguage, String toLanguage, String text, String translation) {
        super(id, fromLanguage, toLanguage, text, translation);
    }
}
