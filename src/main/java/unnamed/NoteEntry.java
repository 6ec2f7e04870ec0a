package unnamed;

/**
 * One saved translation: the language names, the text and its translation.
 */
public class NoteEntry {
    public final long id;
    public final String fromLanguage;
    public final String toLanguage;
    public final String text;
    public final String translation;

    public NoteEntry(long id, String fromLanguage, String toLanguage, String text, String translation) {
        this.id = id;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.text = text;
        this.translation = translation;
    }
}
