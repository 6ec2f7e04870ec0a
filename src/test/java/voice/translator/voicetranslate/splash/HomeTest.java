/*
 * End-to-end tests of the Home translator screen. Text typed in or recognized from speech is
 * translated when ivtrans is clicked, while a progress dialog shows; the result goes into
 * txt_transText, into HistoryStore (also readable through HistoryDbHelper) and into the recycler
 * list. Other tests cover picking and swapping languages with the swap kept in the preferences,
 * copy, share and reset, speaking the output through MediaPlayer, scanning
 * LanguageCodes.pendingBitmap into the source field, the history screen and the tips button. setUp
 * puts the device online and fixes the static language indexes Home reads at start.
 */
package voice.translator.voicetranslate.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.HistoryDbHelper;
import unnamed.HistoryStore;
import unnamed.LanguageCodes;
import unnamed.NoteEntry;
import voice.translator.voicetranslate.Ads.TipsActivity;
import voice.translator.voicetranslate.Device;
import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.database.HistoryActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Home keeps its language pair in static fields, so each test starts from the same pair;
        // the translations below show this start as English to Spanish.
        Device.online(true);
        Home.fromLangIndex = 8;
        Home.toLangIndex = 0;
    }

    private static Home start() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /**
     * Waits for the progress dialog to close, so the assertions after it see the finished
     * translation.
     */
    private static void translate(Home home, String text) {
        home.sourceText.setText(text);
        home.ivtrans.performClick();
        Device.waitUntil(() -> !home.progressDialog.isShowing());
    }

    @Test
    public void typedTextIsTranslatedSavedAndListed() {
        Home home = start();
        translate(home, "Good morning");

        assertEquals("Buenos días", home.txt_transText.getText().toString());
        List<NoteEntry> saved = new HistoryStore(home).getAllNotes();
        assertEquals(1, saved.size());
        assertEquals("English", saved.get(0).fromLanguage);
        assertEquals("Spanish", saved.get(0).toLanguage);
        assertEquals("Buenos días", saved.get(0).translation);
        // The note written through HistoryStore must also be visible through HistoryDbHelper, and
        // the list adapter must show it.
        assertEquals(1, new HistoryDbHelper(home).getAllNotes().size());
        assertEquals(1, home.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void emptyInputIsNotTranslated() {
        Home home = start();
        // With the source field empty, a click only toasts; nothing is stored.
        home.ivtrans.performClick();
        assertEquals("No words to translate", ShadowToast.getTextOfLatestToast());
        assertTrue(new HistoryStore(home).getAllNotes().isEmpty());
    }

    @Test
    public void offlineTranslationShowsTheErrors() {
        Home home = start();
        // The network goes off after Home has started, so the check happens at click time.
        Device.online(false);
        home.sourceText.setText("Good morning");
        home.ivtrans.performClick();
        assertEquals("No Network Connection...", ShadowToast.getTextOfLatestToast());

        // Speech input while offline still returns a recognized result, but the output field shows
        // the interneterr string and the progress dialog must not be left open.
        home.start(null);
        Intent recognizer = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(recognizer, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Hello"))));
        assertEquals(home.getString(R.string.interneterr), home.txt_transText.getText().toString());
        assertTrue(!home.progressDialog.isShowing());
    }

    @Test
    public void pickedAndSwappedLanguagesAreUsedAndKept() {
        Home home = start();
        // popin opens the source-language popup and popout the target one; pick 0 in the first
        // gives Spanish and pick 1 in the second gives Catalan.
        home.popin(null);
        pick(home, 0);
        home.popout(null);
        pick(home, 1);
        assertEquals("Spanish", home.tvlangin.getText().toString());
        assertEquals("Catalan", home.tvlangout2.getText().toString());

        // Swap exchanges the pair: Catalan becomes the source, shown in both tvlangin and
        // tvlangin1, and Spanish the target.
        home.swap.performClick();
        assertEquals("Catalan", home.tvlangin.getText().toString());
        assertEquals("Catalan", home.tvlangin1.getText().toString());
        assertEquals("Spanish", home.tvlangout.getText().toString());

        translate(home, "bon dia");
        assertEquals("buenos días", home.txt_transText.getText().toString());
        // The picks were source 0 and target 1; after the swap the stored pair is fpos 1 and tpos
        // 0, and a new Home reads it back and shows Catalan as the source.
        assertEquals(1, home.prefs.getInt("fpos", -1));
        assertEquals(0, home.prefs.getInt("tpos", -1));
        Home next = start();
        assertEquals("Catalan", next.tvlangin.getText().toString());
    }

    /**
     * Clicks the list row at the given position, with the same number as row id, and requires the
     * popup to be showing before the click and dismissed after it.
     */
    private static void pick(Home home, int position) {
        assertTrue(home.popup.isShowing());
        ListView list = home.popup.getContentView().findViewById(R.id.spinlist);
        list.performItemClick(null, position, position);
        assertTrue(!home.popup.isShowing());
    }

    @Test
    public void outputIsCopiedSharedAndCleared() {
        Home home = start();
        home.sourceText.setText("Hello");
        home.txt_transText.setText("Hola");

        // Copy puts the output text, not the source, on the clipboard.
        home.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share starts a chooser; the wrapped intent's text begins with the output followed by a
        // newline and more text.
        home.share.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hola\n"));

        // Reset empties both fields and restores the output hint.
        home.reset.performClick();
        assertEquals("", home.sourceText.getText().toString());
        assertEquals("", home.txt_transText.getText().toString());
        assertEquals(home.getString(R.string.transtext), home.txt_transText.getHint().toString());
    }

    @Test
    public void outputIsSpokenInTheTargetLanguageAndThePlayerLetGo() {
        AtomicReference<DataSource> played = new AtomicReference<>();
        // Records the data source each player is given and reports audio of 100 ms with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.set(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Collects every MediaPlayer created, so the test can follow each one's state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Home home = start();
        home.txt_transText.setText("Hola amigo");
        home.ivlesson.performClick();
        Device.waitUntil(() -> played.get() != null);
        // The q parameter carries the output text form-encoded, space becoming +, and tl=es is the
        // target language.
        assertEquals(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0"
                + "&textlen=100&client=tw-ob&q=Hola+amigo&tl=es"), played.get());
        // the player is let go when the speech ends, and when its audio cannot be had
        Device.waitUntil(() -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        // One second of looper time is well past the 100 ms of audio, so completion runs and the
        // player is released, which the shadow reports as END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Makes setting this source throw IOException; the q value is "Adiós" in UTF-8 percent
        // encoding, with ó as %C3%B3.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8"
                + "&total=1&idx=0&textlen=100&client=tw-ob&q=Adi%C3%B3s&tl=es"), new IOException("offline"));
        home.txt_transText.setText("Adiós");
        home.ivlesson.performClick();
        // The failed player must also reach END, so a second player exists and is released.
        Device.waitUntil(() -> players.size() == 2 && shadowOf(players.get(1)).getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void recognizedSpeechIsTranslated() {
        Home home = start();
        // start() must destroy the current speechRecognizer and launch the recognizer activity for
        // a result, asking for "en".
        home.start(null);
        assertTrue(shadowOf(home.speechRecognizer).isDestroyed());
        Intent recognizer = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("en", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Two candidates are returned and the first one becomes the source text.
        shadowOf(home).receiveResult(recognizer, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Good morning", "good mourning"))));
        Device.waitUntil(() -> !home.progressDialog.isShowing());
        assertEquals("Good morning", home.sourceText.getText().toString());
        assertEquals("Buenos días", home.txt_transText.getText().toString());
        NoteEntry saved = new HistoryStore(home).getAllNotes().get(0);
        assertEquals("English → Spanish", saved.fromLanguage + " → " + saved.toLanguage);
        NoteEntry listed = new HistoryDbHelper(home).getAllNotes().get(0);
        assertEquals("English → Spanish", listed.fromLanguage + " → " + listed.toLanguage);
        // Measuring and laying out the RecyclerView makes it create its row views; without it
        // getChildAt(0) would return null.
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 720, 2000);
        TextView row = home.recyclerView.getChildAt(0).findViewById(R.id.note_languages);
        assertEquals("English → Spanish", row.getText().toString());

        // A cancelled recognizer result carries no data and ends in a toast.
        shadowOf(home).receiveResult(recognizer, Activity.RESULT_CANCELED, null);
        assertEquals("Result not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingImageIsScannedIntoTheSourceField() {
        // Home checks this static bitmap at start: it shows scanDialog, puts the recognized lines
        // into the source field joined by \n, then sets the bitmap back to null and closes the
        // dialog.
        LanguageCodes.pendingBitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("/printed_text.png"));
        Home home = start();
        assertTrue(home.scanDialog.isShowing());
        Device.waitUntil(() -> LanguageCodes.pendingBitmap == null);
        assertEquals("Good morning\nthe house is red", home.sourceText.getText().toString());
        assertTrue(!home.scanDialog.isShowing());
    }

    @Test
    public void historyListsNewestFirstAndClears() {
        Home home = start();
        HistoryStore store = new HistoryStore(home);
        store.insertNote("English", "Spanish", "one", "uno");
        store.insertNote("English", "Spanish", "two", "dos");
        home.findViewById(R.id.hist).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), opened.getComponent().getClassName());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened).setup().get();
        // The history list holds untyped entries, hence the cast to NoteEntry.
        assertEquals("two", ((NoteEntry) history.notes.get(0)).text);
        assertEquals(View.GONE, HistoryActivity.emptyNotesView.getVisibility());

        // deleteButton and emptyNotesView are static fields of HistoryActivity; a confirmed delete
        // empties the list, the store and the adapter.
        HistoryActivity.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.notes.isEmpty());
        assertTrue(store.getAllNotes().isEmpty());
        assertEquals(0, history.notesAdapter.getItemCount());
        assertEquals(View.VISIBLE, HistoryActivity.emptyNotesView.getVisibility());
    }

    @Test
    public void tipsButtonOpensTips() {
        Home home = start();
        // The tuti button opens TipsActivity.
        home.tuti.performClick();
        assertEquals(TipsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
