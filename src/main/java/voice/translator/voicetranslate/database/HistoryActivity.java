/*
 * Lists saved notes from HistoryStore in a RecyclerView, in reverse of the order the store returns
 * them. It shows the delete button when the notes table has rows and the empty-state view when it
 * has none. The back and create-new buttons share NavigationClickListener, told apart by 0 and 1,
 * and delete has its own listener.
 */
package voice.translator.voicetranslate.database;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DeleteClickListener;
import unnamed.HistoryStore;
import unnamed.NavigationClickListener;
import unnamed.NotesAdapter;

import voice.translator.voicetranslate.R;

public class HistoryActivity extends AppCompatActivity {

    /**
     * These are static, so they hold the views of the most recently created instance.
     */
    public static LinearLayout emptyNotesView;
    public static ImageView deleteButton;
    public NotesAdapter notesAdapter;
    public RecyclerView recyclerView;
    public HistoryStore dbHelper;
    /**
     * The adapter receives this same list object, not a copy made here.
     */
    public final ArrayList notes = new ArrayList();
    public TextView createNewButton;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        recyclerView = findViewById(R.id.recycler_view);
        emptyNotesView = findViewById(R.id.empty_notes_view);
        createNewButton = findViewById(R.id.create_new);
        backButton = findViewById(R.id.back);
        deleteButton = findViewById(R.id.delete);
        dbHelper = new HistoryStore(this);
        notes.addAll(dbHelper.getAllNotes());
        Collections.reverse(notes);
        notesAdapter = new NotesAdapter();
        // The adapter's fields are set directly, before it is attached to the RecyclerView.
        notesAdapter.activity = this;
        notesAdapter.items = notes;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(notesAdapter);
        // The visibility choice uses a separate row count of the notes table rather than the size
        // of the list, and the cursor is closed as soon as the count is read.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM notes", (String[]) null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            emptyNotesView.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            emptyNotesView.setVisibility(View.VISIBLE);
        }
        this.backButton.setOnClickListener(
                new NavigationClickListener(this, 0));
        this.deleteButton.setOnClickListener(
                new DeleteClickListener(this));
        this.createNewButton.setOnClickListener(
                new NavigationClickListener(this, 1));
    }


}
