/*
 * Stores translations in a SQLite table whose name is set at construction. The public constructor
 * uses notes in notes_db, and HistoryDbHelper reuses the class for localnotes in localnotes_db.
 * Each insert or query opens the database, does its work and closes it again, so no connection is
 * held between calls. Reads go through query, which turns each cursor row into an entry with
 * row(); a subclass overrides row() to build its own entry type.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved translations (table notes), oldest first.
 */
public class HistoryStore extends SQLiteOpenHelper {
    private final String table;

    public HistoryStore(Context context) {
        this(context, "notes_db", "notes");
    }

    HistoryStore(Context context, String database, String table) {
        super(context, database, null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table name is joined into the SQL text, so it must be a fixed identifier. The id
        // column autoincrements, which is what gives the oldest-first order.
        db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " from_language TEXT, to_language TEXT, text TEXT, translation TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertNote(String fromLanguage, String toLanguage, String text, String translation) {
        ContentValues values = new ContentValues();
        values.put("from_language", fromLanguage);
        values.put("to_language", toLanguage);
        values.put("text", text);
        values.put("translation", translation);
        SQLiteDatabase db = getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long id = db.insert(table, null, values);
        db.close();
        return id;
    }

    public NoteEntry getNote(long id) {
        List<NoteEntry> rows = query("id = ?", new String[]{String.valueOf(id)});
        // Null when no row has that id.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<NoteEntry> getAllNotes() {
        return query(null, null);
    }

    NoteEntry row(Cursor c) {
        return new NoteEntry(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4));
    }

    private List<NoteEntry> query(String selection, String[] args) {
        List<NoteEntry> rows = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Columns are fetched in the order row() reads them by index, 0 to 4, and rows are sorted
        // by ascending id.
        Cursor c = db.query(table, new String[]{"id", "from_language", "to_language", "text", "translation"},
                selection, args, null, null, "id");
        while (c.moveToNext()) {
            rows.add(row(c));
        }
        c.close();
        db.close();
        return rows;
    }
}
