/*
 * Handles a finished translation for the Home screen by closing the progress dialog. For null
 * output it shows an error string. Otherwise it shows the result, saves the text pair to both
 * stores, and puts the saved entries at the front of the two lists before rebuilding the history
 * adapter.
 */
package unnamed;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.Home;
import voice.translator.voicetranslate.util.TranslateTask;

public final class TranslationCallback implements TranslateTask.AsyncResponse {
    public final Home home;
    public final String text;

    public TranslationCallback(Home home, String text) {
        this.home = home;
        this.text = text;
    }

    @Override
    public final void processFinish(String output) {
        Home home = this.home;

        // The 100 ms vibration fires only when the dialog was still showing.
        if (home.progressDialog.isShowing()) {
            home.progressDialog.dismiss();
            home.vibrator.vibrate(100);
        }

        if (output != null) {
            home.txt_transText.setText(output);

            // Each store saves the pair, and the row is read back by its returned id, so the lists
            // hold what was stored rather than the raw strings.
            long id = home.historyStore.insertNote(home.fromLang, home.toLang, text, output);
            NoteEntry item = home.historyStore.getNote(id);
            home.arrayListAll.add(0, item);

            long entryId = home.dbHelper.insertRecord(home.fromLang, home.toLang, text, output);
            TranslationRecord entry = home.dbHelper.getRecord(entryId);
            home.arrayListToHistory.add(0, entry);

            if (!home.arrayListToHistory.isEmpty()) {
                // A new adapter is built over the updated list on each result.
                home.arrayAdapter = new HistoryAdapter(home.context, home.arrayListToHistory);
                home.recyclerView.setAdapter(home.arrayAdapter);
                home.arrayAdapter.notifyDataSetChanged();
            }
        } else {
            home.txt_transText.setText(R.string.somethinwrong);
        }
    }
}
