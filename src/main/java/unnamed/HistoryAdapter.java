package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Rows of the current session's translations, newest first.
 */
public final class HistoryAdapter extends NotesAdapter {
    public HistoryAdapter(Context context, List<TranslationRecord> records) {
        super(context, records);
    }
}
