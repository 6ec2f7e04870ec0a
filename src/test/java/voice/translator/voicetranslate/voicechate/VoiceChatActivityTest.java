/*
 * Tests the two-speaker voice chat screen under Robolectric. Each test drives a spoken turn by
 * starting the left or right mic, answering the recognition activity with a list of alternatives,
 * and picking one from the suggestion dialog. It then waits for the translated message to be
 * added. The tests check the bubbles, saved history, language picking, clearing, bubble popup
 * actions, offline and cancelled cases, and the rating dialog shown on back. The helpers must run
 * in order: suggestions opens the dialog that pickFirst clicks.
 */
package voice.translator.voicetranslate.voicechate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.HistoryStore;
import unnamed.NoteEntry;
import voice.translator.voicetranslate.Device;
import voice.translator.voicetranslate.R;

@RunWith(RobolectricTestRunner.class)
public class VoiceChatActivityTest {
    private VoiceChatActivity chat;

    @Before
    public void setUp() {
        // Set before the activity is built, so every test starts online; the offline case switches
        // it off itself.
        Device.online(true);
        chat = Robolectric.buildActivity(VoiceChatActivity.class).setup().get();
    }

    /** Speaks through the left (false) or right (true) mic; returns the suggestion list shown. */
    private ListView suggestions(boolean right, String... alternatives) {
        if (right) {
            // start2 is the right speaker's mic (Spanish in these tests); start is the left one
            // (English).
            chat.start2(null);
        } else {
            chat.start(null);
        }
        // the hidden recognizer is let go, leaving the microphone to the recognition activity
        assertTrue(shadowOf(chat.mSpeechRecognizer).isDestroyed());
        // The result is fed back against the same intent the activity started, as a normal
        // recognition answer would be.
        Intent recognizer = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(recognizer, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(alternatives))));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_result_speech);
        assertEquals(alternatives.length, list.getAdapter().getCount());
        return list;
    }

    /** Picks the first alternative of the suggestion list and waits for its translation. */
    private void pickFirst(ListView list) {
        list.performItemClick(null, 0, 0);
        // Read after the click: the translation arrives later, so the list has not grown yet.
        int before = chat.listMessages.size();
        Device.waitUntil(() -> chat.listMessages.size() > before);
    }

    private void speak(boolean right, String... alternatives) {
        pickFirst(suggestions(right, alternatives));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void leftSpeakerIsTranslatedIntoALeftBubbleAndSaved() {
        ListView list = suggestions(false, "Good morning", "good mourning");
        // Running the main looper lets the dialog lay out, so its rows and widths can be measured.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = list.getRootView();
        assertTrue(dialog.getWidth() >= 280 * chat.getResources().getDisplayMetrics().density);
        assertEquals(2, list.getChildCount());
        for (int row = 0; row < 2; row++) {
            // Each alternative must fit on one line of its row.
            assertEquals(1, ((TextView) list.getChildAt(row)).getLineCount());
        }
        pickFirst(list);
        assertEquals("Good morning", chat.listMessages.get(0).inputText);
        assertEquals("Buenos días", chat.listMessages.get(0).outputText);
        assertFalse(chat.listMessages.get(0).isRight);
        NoteEntry saved = new HistoryStore(chat).getAllNotes().get(0);
        assertEquals("English", saved.fromLanguage);
        assertEquals("Buenos días", saved.translation);
        // The static no-translation hint is hidden once a message exists.
        assertEquals(View.INVISIBLE, VoiceChatActivity.no_translation.getVisibility());
    }

    @Test
    public void rightSpeakerIsTranslatedBackIntoARightBubble() {
        speak(true, "Buenos días");
        assertEquals("Good morning", chat.listMessages.get(0).outputText);
        assertTrue(chat.listMessages.get(0).isRight);
        NoteEntry saved = new HistoryStore(chat).getAllNotes().get(0);
        assertEquals("Spanish", saved.fromLanguage);
        assertEquals("English", saved.toLanguage);
    }

    @Test
    public void cancelledOrOfflineRecognitionShowsItsMessageAndListsClose() {
        chat.start(null);
        Intent recognizer = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(recognizer, Activity.RESULT_CANCELED, null);
        // A cancelled recognition adds no suggestion dialog, only this toast.
        assertEquals("Result not found", ShadowToast.getTextOfLatestToast());
        // either speaker's list closes without a pick
        for (boolean right : new boolean[] {false, true}) {
            suggestions(right, "Hola").getRootView().findViewById(R.id.cancel).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        Device.online(false);
        chat.start2(null);
        assertEquals("No Internet connection,Pleaes connect to Internet to translate it.", ShadowToast.getTextOfLatestToast());
        // Offline, the mic shows a toast and starts no recognition activity.
        assertEquals(null, shadowOf(chat).getNextStartedActivityForResult());
    }

    @Test
    public void pickedLanguagesChangeLabelsAndTheNextTranslation() {
        chat.popout(null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the picker sets the right-hand language to Catalan, changing both the
        // label and the next left-to-right translation.
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals("Catalan", VoiceChatActivity.tvout.getText().toString());
        speak(false, "Good morning");
        assertEquals("Bon dia", chat.listMessages.get(0).outputText);
    }

    @Test
    public void deleteClearsTheChatAfterConfirmation() {
        speak(false, "Good morning");
        chat.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The clearing is finished once the main looper has run what the confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.listMessages.isEmpty());
        assertEquals(View.VISIBLE, VoiceChatActivity.no_translation.getVisibility());
    }

    @Test
    public void bubbleActionsCopyShareDeleteAndSpeak() {
        AtomicReference<DataSource> played = new AtomicReference<>();
        // Records the data source the media player is given and reports 100 ms of media, so the
        // speak button's playback can be checked without any network.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.set(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        speak(true, "Buenos días");
        ListView list = chat.findViewById(R.id.chat_listview);
        View row = list.getAdapter().getView(0, null, list);

        row.findViewById(R.id.speeklang).performClick();
        Device.waitUntil(() -> played.get() != null);
        // The speech URL carries the bubble's output text as q, form-encoded (space as +), and its
        // target language as tl; here the right speaker's output is English, so tl=en.
        assertEquals(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0"
                + "&textlen=100&client=tw-ob&q=Good+morning&tl=en"), played.get());

        // Each bubble tap opens a fresh popup, so the bubble is tapped again before each action.
        row.findViewById(R.id.main_layout).performClick();
        popup().getContentView().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.main_layout).performClick();
        popup().getContentView().findViewById(R.id.share).performClick();
        // Share starts a chooser; the wrapped send intent is in EXTRA_INTENT, and its text starts
        // with the output text followed by a newline.
        Intent share = shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Good morning\n"));

        row.findViewById(R.id.main_layout).performClick();
        popup().getContentView().findViewById(R.id.delete).performClick();
        assertTrue(chat.listMessages.isEmpty());
        assertEquals(View.VISIBLE, VoiceChatActivity.no_translation.getVisibility());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backAsksForARatingUntilRatedAndAGoodOneOpensTheStore() {
        chat.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Rate later closes the activity without recording a rating, so the next instance asks
        // again.
        rate.findViewById(R.id.rate_later).performClick();
        assertTrue(chat.isFinishing());

        VoiceChatActivity again = Robolectric.buildActivity(VoiceChatActivity.class).setup().get();
        again.onBackPressed();
        rate = ShadowDialog.getLatestDialog();
        RatingBar bar = rate.findViewById(R.id.rate_bar);
        // The bar needs a layout pass before its width and height can be used for touch points.
        shadowOf(Looper.getMainLooper()).idle();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A press and release 55% across the bar sets a rating of 3 out of 5.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * 0.55f, bar.getHeight() / 2f, 0));
        }
        assertEquals(3f, bar.getRating(), 0f);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        Bitmap filled = BitmapFactory.decodeResource(chat.getResources(), R.drawable.star_withfill);
        Bitmap empty = BitmapFactory.decodeResource(chat.getResources(), R.drawable.star_empty);
        // The bar's inner width is split into five equal star slots; with an inner width of 500
        // px, star 3's centre is paddingLeft + 2 * 100 + 50.
        int starWidth = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 5;
        for (int star = 0; star < 5; star++) {
            int x = bar.getPaddingLeft() + star * starWidth + starWidth / 2;
            int y = bar.getPaddingTop() + filled.getHeight() / 2;
            Bitmap expected = star < 3 ? filled : empty;
            // The centre pixel of each drawn star must match the centre pixel of the filled
            // drawable for stars 1 to 3, and of the empty one for stars 4 and 5.
            assertEquals("star " + (star + 1), expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2), drawn.getPixel(x, y));
        }
        bar.setRating(5);
        // A rating of 5 opens the app's own store page and finishes the activity.
        rate.findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=voice.translator.voicetranslate",
                shadowOf(again).getNextStartedActivity().getData().toString());
        assertTrue(again.isFinishing());

        VoiceChatActivity third = Robolectric.buildActivity(VoiceChatActivity.class).setup().get();
        third.onBackPressed();
        // After a rating has been given, back finishes the activity at once with no dialog.
        assertTrue(third.isFinishing());
    }
}
