/*
 * Binds a list of NoteEntry objects to RecyclerView rows inflated from note_row. Row looks up its
 * three text views once when it is created, so each bind only sets their text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import voice.translator.voicetranslate.R;

/**
 * Rows of saved translations: the language pair, the text and its translation.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.Row> {
    public Context activity;
    /**
     * A raw list: every element must be a NoteEntry, since onBindViewHolder casts it.
     */
    public List items;

    /**
     * Leaves activity and items null, so rows can be neither counted nor inflated until both
     * fields are set.
     */
    public NotesAdapter() {
    }

    public NotesAdapter(Context context, List items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(activity).inflate(R.layout.note_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        NoteEntry note = (NoteEntry) items.get(position);
        // The language names are joined by an arrow; for example, English and French give "English
        // → French".
        row.languages.setText(note.fromLanguage + " → " + note.toLanguage);
        row.text.setText(note.text);
        row.translation.setText(note.translation);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView languages;
        final TextView text;
        final TextView translation;

        Row(View view) {
            super(view);
            languages = view.findViewById(R.id.note_languages);
            text = view.findViewById(R.id.note_text);
            translation = view.findViewById(R.id.note_translation);
        }
    }
}
