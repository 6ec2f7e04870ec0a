/*
 * Works on state HistoryActivity exposes: its database helper, its notes list and adapter, and two
 * static views shared by the class. The dialog has only a Yes button, so cancelling it with Back
 * or an outside tap leaves the history as it was.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import voice.translator.voicetranslate.database.HistoryActivity;

/**
 * History's clear button: after the confirmation, empties the notes table and the list, hides the
 * button and shows the empty view.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public DeleteClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to clear history?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The database is opened writable and closed right after the delete,
                        // before the on-screen list is touched.
                        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                        db.execSQL("DELETE FROM notes");
                        db.close();
                        // The in-memory list must be cleared along with the table;
                        // notifyDataSetChanged then redraws the now empty list.
                        activity.notes.clear();
                        activity.notesAdapter.notifyDataSetChanged();
                        HistoryActivity.deleteButton.setVisibility(View.GONE);
                        HistoryActivity.emptyNotesView.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }
}
