/*
 * Tests the history screen Main2Activity against notes written straight through HistoryStore.
 * Notes are listed newest first, and confirming the delete dialog empties the list and the store
 * and shows the empty view. Create-new opens Home, and back finishes the screen. The native ad
 * slot stays empty unless AdRequest is told to serve test ads. That switch and
 * AppGlobals.historyNativeAd are static, so tearDown resets both after each test.
 */
package voice.translator.voicetranslate.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.translator.shared.util.AppGlobals;
import unnamed.HistoryStore;
import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.Home;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @After
    public void tearDown() {
        // Reset after each test so a served ad or the switch does not carry into the next test.
        AdRequest.serveTestAds(false);
        AppGlobals.historyNativeAd = null;
    }

    private static Main2Activity start() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs work posted during startup, such as the list load and ad callbacks, before any
        // assertion.
        Main2Activity history = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    @Test
    public void listsNewestFirstAndClearsAfterConfirmation() {
        HistoryStore store = new HistoryStore(RuntimeEnvironment.getApplication());
        store.insertNote("English", "Spanish", "one", "uno");
        store.insertNote("English", "Spanish", "two", "dos");
        Main2Activity history = start();
        // "two" was inserted second and is at index 0, which is what newest first means here.
        assertEquals("two", history.notes.get(0).text);
        assertEquals(View.GONE, Main2Activity.emptyNotesView.getVisibility());

        // Delete only asks; the positive button of the dialog confirms, and idling lets the
        // clearing finish before the list, the store and the empty view are checked.
        history.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.notes.isEmpty());
        assertTrue(store.getAllNotes().isEmpty());
        assertEquals(View.VISIBLE, Main2Activity.emptyNotesView.getVisibility());
    }

    @Test
    public void createNewOpensHomeAndBackLeaves() {
        Main2Activity history = start();
        history.createNewText.performClick();
        assertEquals(Home.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        history.backButton.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void adSlotStaysEmptyWithoutFillAndShowsAServedAd() {
        Main2Activity history = start();
        LinearLayout slot = history.findViewById(R.id.google_native_banner);
        assertEquals(0, slot.getChildCount());

        // A new activity is started after serving is switched on, because the first one already
        // made its request and got no fill.
        AdRequest.serveTestAds(true);
        history = start();
        slot = history.findViewById(R.id.google_native_banner);
        assertEquals(1, slot.getChildCount());
        assertEquals("Test ad", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("A plain test ad from the ads stand-in.", ((TextView) slot.findViewById(R.id.ad_body)).getText().toString());
        Button action = slot.findViewById(R.id.ad_call_to_action);
        assertEquals("Open", action.getText().toString());

        // The call-to-action click makes the screen load another ad, so AppGlobals holds a
        // different object afterwards, yet the slot still has exactly one child: the new ad view
        // replaces the old one rather than being added beside it.
        UnifiedNativeAd first = AppGlobals.historyNativeAd;
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, AppGlobals.historyNativeAd);
        assertEquals(1, slot.getChildCount());
    }
}
