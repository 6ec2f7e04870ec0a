package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * The translations of the current session (table localnotes); Home empties it when left with Back.
 */
public final class HistoryDbHelper extends HistoryStore {

    public HistoryDbHelper(Context context) {
        super(context, "localnotes_db", "localnotes");
    }

    public long insertRecord(String fromLanguage, String toLanguage, String text, String translation) {
        return insertNote(fromLanguage, toLanguage, text, translation);
    }

    public TranslationRecord getRecord(long id) {
        return (TranslationRecord) getNote(id);
    }

    @Override
    NoteEntry row(Cursor c) {
        return new TranslationRecord(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4));
    }
}
