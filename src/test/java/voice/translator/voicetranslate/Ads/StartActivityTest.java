/*
 * Robolectric tests that drive the main tabbed screen end to end. Each test builds StartActivity
 * through open(), which mimics a notification tap and keeps the controller in a static field so
 * the test can later destroy that screen, and page() finds the view of the page currently shown.
 * setUp puts the simulated device online with every permission granted and clears the static ad
 * and exit-dialog flags in LanguageCodes, so no test depends on what an earlier one left behind.
 * Translation and text recognition finish in background work, so their results are awaited with
 * Device.waitUntil, which keeps idling the main looper.
 */
package voice.translator.voicetranslate.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.LanguageCodes;
import unnamed.UpdateException;
import voice.translator.voicetranslate.Device;
import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.util.RelativePopupWindow;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Order matters: the permission request is expected to list exactly these, in this order, and
     * the result array in the permission test lines up with it, denying the first.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA};

    @Before
    public void setUp() {
        Device.online(true);
        Device.permissions(true, PERMISSIONS);
        LanguageCodes.exitDialogShown = false;
        LanguageCodes.interstitialLoading = false;
        // Clearing the cached interstitial makes the banner test's non-null check prove that a
        // load happened in that test.
        LanguageCodes.interstitialHolder.value = null;
    }

    @After
    public void tearDown() {
        // Test ads are switched off again, so an unfilled banner is the default for the next test.
        AdRequest.serveTestAds(false);
    }

    /**
     * Holds the controller of the latest open(), so a test can pause, stop and destroy that screen
     * while its background work is still running.
     */
    private static ActivityController<StartActivity> controller;

    /** Opens the screen as the push notification's tap does. */
    private static StartActivity open() {
        // The extra and the SINGLE_TOP | CLEAR_TOP flags reproduce the intent that a notification
        // tap delivers.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("notificationname", "News").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        controller = Robolectric.buildActivity(StartActivity.class, fromNotification).setup();
        StartActivity start = controller.get();
        // Runs whatever the activity posted during setup, so fragments and listeners are in place
        // before the test clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /**
     * Several page fragments can exist at once; the resumed one is taken as the page on screen,
     * and get() throws if none is resumed.
     */
    private static View page(StartActivity start) {
        return start.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isResumed()).findFirst().get().requireView();
    }

    @Test
    public void opensOnTheTextPageAndEachTabSelectsAndColoursItsPage() {
        StartActivity start = open();
        // The screen opens on index 2, the text page, with the camera tab drawn unselected.
        assertEquals(2, StartActivity.viewPager.getCurrentItem());
        assertEquals(R.drawable.v_unselect_camera, shadowOf(start.cameraIcon.getDrawable()).getCreatedFromResId());

        // Tabs are listed in pager order, so clicking tabs[i] must land on page i; after the loop
        // the settings tab (index 4) is the selected one.
        int[] tabs = {R.id.cameraLay, R.id.galleryLay, R.id.textTransLay, R.id.voiceLay, R.id.settingLay};
        for (int page = 0; page < tabs.length; page++) {
            start.findViewById(tabs[page]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, StartActivity.viewPager.getCurrentItem());
        }
        assertEquals(R.drawable.v_select_setting, shadowOf(start.settingIcon.getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(start, R.color.select_color), start.settingText.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(start, R.color.unselect_color), start.voiceText.getCurrentTextColor());
        // No looper idle here: the icon swap is expected to happen synchronously inside the click.
        start.voiceLayout.performClick();
        assertEquals(R.drawable.v_select_voice, shadowOf(start.voiceIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.v_unselect_setting, shadowOf(start.settingIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textPageTranslatesCopiesSharesSwapsClearsAndPicksLanguages() {
        StartActivity start = open();
        View text = page(start);
        EditText source = text.findViewById(R.id.etsource);
        EditText output = text.findViewById(R.id.tvtrans);
        source.setText("Good morning");
        // The default pair is English to Spanish, as the swap below shows; the result arrives from
        // a background request, hence the wait.
        text.findViewById(R.id.ivtrans).performClick();
        Device.waitUntil(() -> output.getText().length() > 0);
        assertEquals("Buenos días", output.getText().toString());

        text.findViewById(R.id.ivcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the translated text, not the source, on the clipboard.
        assertEquals("Buenos días", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        text.findViewById(R.id.ivshare).performClick();
        // Share starts a chooser whose EXTRA_INTENT carries the text; the translation is expected
        // first, followed by a newline.
        Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Buenos días\n"));

        // The swap exchanges both labels, making Spanish the input for the rest of this test.
        text.findViewById(R.id.ivswap).performClick();
        assertEquals("Spanish", ((TextView) text.findViewById(R.id.tvlangin)).getText().toString());
        assertEquals("English", ((TextView) text.findViewById(R.id.tvlangout)).getText().toString());

        source.setText("Buenos días");
        // ab2 opens the output-language popup; position 0 is refused with the same-language toast,
        // while position 1 picks Catalan and retranslates the current source into "Bon dia".
        text.findViewById(R.id.ab2).performClick();
        ListView languages = popupList(start);
        languages.performItemClick(null, 0, 0);
        assertEquals("You can not select same language", ShadowToast.getTextOfLatestToast());
        languages.performItemClick(null, 1, 1);
        assertEquals("Catalan", ((TextView) text.findViewById(R.id.tvlangout)).getText().toString());
        Device.waitUntil(() -> output.getText().toString().equals("Bon dia"));

        // Reset empties both the source and the output.
        text.findViewById(R.id.ivreset).performClick();
        assertEquals("", source.getText().toString());
        assertEquals("", output.getText().toString());

        // The mic first destroys the screen's SpeechRecognizer, then starts the recognition
        // activity in the input language, which is Spanish (es) after the swap.
        text.findViewById(R.id.ivspeak).performClick();
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
        Intent recognizer = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals("es", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The first recognized phrase is expected to replace the source text.
        shadowOf(start).receiveResult(recognizer, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Buenos días"))));
        assertEquals("Buenos días", source.getText().toString());
        // the answer still lands when the screen has gone meanwhile
        controller.pause().stop().destroy();
        // The translation started by the recognition result must still reach the output view after
        // the activity has been destroyed.
        Device.waitUntil(() -> output.getText().toString().equals("Bon dia"));
    }

    /**
     * Returns the language list of the most recent popup the app created, which must be a
     * RelativePopupWindow or the cast fails.
     */
    private static ListView popupList(StartActivity start) {
        return ((RelativePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getContentView().findViewById(R.id.spinlist);
    }

    @Test
    public void capturedOrPickedImagesAreScannedOnTheTextPage() {
        StartActivity start = open();
        // The camera tab's page action is expected to fire ACTION_IMAGE_CAPTURE; an OK result with
        // an empty intent then switches the pager to the text page (index 2).
        start.cameraLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(start).findViewById(R.id.page_action).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(start).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, StartActivity.viewPager.getCurrentItem());
        // The host's MediaStore hands back a blank picture, so nothing is read from it.
        Device.waitUntil(() -> LanguageCodes.pendingBitmap == null);
        // Scanning ends by clearing pendingBitmap, and the blank picture yields the no-text toast.
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());

        start.galleryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(start).findViewById(R.id.page_action).performClick();
        // The gallery tab's page action opens a picker with ACTION_PICK; no result is sent back,
        // so nothing is scanned from it.
        assertEquals(Intent.ACTION_PICK, shadowOf(start).getNextStartedActivityForResult().intent.getAction());

        // Setting pendingBitmap directly gives the text page an image to scan when it is shown;
        // the page clears the field once it has taken the image.
        LanguageCodes.pendingBitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("/printed_text.png"));
        start.textTransLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Device.waitUntil(() -> LanguageCodes.pendingBitmap == null);
        EditText source = page(start).findViewById(R.id.etsource);
        Device.waitUntil(() -> source.getText().length() > 0);
        // The recognized lines are joined with a newline after each one, including the last.
        assertEquals("Good morning\nthe house is red\n", source.getText().toString());
    }

    @Test
    public void voicePageMicsTranslateEachWayDeleteClearsBubblesSpeakInThePagePairAndListsClose() {
        StartActivity start = open();
        start.voiceLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View voice = page(start);
        // Each spoken phrase becomes one bubble in this list; the adapter may not be set before
        // the first bubble exists, hence the null check.
        ListView chat = voice.findViewById(R.id.chat_listview);

        // The left mic speaks the input language and the right mic the output language. Each
        // bubble shows the translation of what was said, so bubble 0 holds the Spanish of the left
        // phrase and bubble 1 the English of the right one.
        speak(start, voice, R.id.ivspeak, "Good morning");
        Device.waitUntil(() -> chat.getAdapter() != null && chat.getAdapter().getCount() == 1);
        speak(start, voice, R.id.ivspeak1, "Buenos días");
        Device.waitUntil(() -> chat.getAdapter().getCount() == 2);
        View left = chat.getAdapter().getView(0, null, chat);
        View right = chat.getAdapter().getView(1, null, chat);
        assertEquals("Buenos días", ((TextView) left.findViewById(R.id.outlang)).getText().toString());
        assertEquals("Good morning", ((TextView) right.findViewById(R.id.outlang)).getText().toString());

        // Delete asks for confirmation; the positive button empties the list and shows the
        // placeholder.
        voice.findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.getAdapter().getCount());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.no_translation).getVisibility());

        // a bubble speaks in the page's own pair: Spanish to a picked Catalan is spoken as Catalan
        AtomicReference<DataSource> played = new AtomicReference<>();
        // Records the data source each MediaPlayer is given; MediaInfo(100, 0) describes a 100 ms
        // clip with no preparation delay, so playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.set(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // tvlangin opens a list dialog, and picking position 1 gives the page the Catalan side of
        // its pair.
        voice.findViewById(R.id.tvlangin).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        speak(start, voice, R.id.ivspeak1, "Buenos días");
        Device.waitUntil(() -> chat.getAdapter().getCount() == 1);
        chat.getAdapter().getView(0, null, chat).findViewById(R.id.speeklang).performClick();
        Device.waitUntil(() -> played.get() != null);
        // Speech is expected to be fetched as a Google Translate TTS URL, with the form-encoded
        // bubble text in q and the language code in tl (ca for Catalan).
        assertEquals(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0"
                + "&textlen=100&client=tw-ob&q=Bon+dia&tl=ca"), played.get());
        // a bubble's own delete empties the page and shows the page's placeholder
        chat.getAdapter().getView(0, null, chat).findViewById(R.id.main_layout).performClick();
        // Clicking a bubble opens a popup whose delete removes just that bubble.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete).performClick();
        assertEquals(0, chat.getAdapter().getCount());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.no_translation).getVisibility());

        // the right mic's phrase list closes without a pick
        hear(start, voice, R.id.ivspeak1, "Hola").findViewById(R.id.cancel).performClick();
        // Cancel dismisses the phrase dialog without adding a bubble, so the list stays empty for
        // the next step.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // an answer that comes after the screen has gone is still kept
        speak(start, voice, R.id.ivspeak, "Good morning");
        controller.pause().stop().destroy();
        // The count reaches 1 only after the destroy, so the result of the request started before
        // it is still stored.
        Device.waitUntil(() -> chat.getAdapter().getCount() == 1);
    }

    /**
     * Clicks a mic, checks that the hidden recognizer was released, answers the recognition
     * activity with one phrase, and returns the dialog the screen then shows, which lists the
     * heard phrases.
     */
    private static Dialog hear(StartActivity start, View voice, int mic, String said) {
        voice.findViewById(mic).performClick();
        // the hidden recognizer is let go, leaving the microphone to the recognition activity
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
        Intent recognizer = shadowOf(start).getNextStartedActivityForResult().intent;
        shadowOf(start).receiveResult(recognizer, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said))));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Hears the phrase and picks the first entry of the phrase list, which starts its translation.
     */
    private static void speak(StartActivity start, View voice, int mic, String said) {
        ((ListView) hear(start, voice, mic, said).findViewById(R.id.lv_result_speech)).performItemClick(null, 0, 0);
    }

    @Test
    public void missingPermissionsAreAskedAndADenialLeadsToSettings() {
        // All three permissions start revoked, so opening the screen must request them.
        Device.permissions(false, PERMISSIONS);
        StartActivity start = open();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Denying only the first one (READ_MEDIA_IMAGES) is enough to bring up the settings
        // dialog.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.permission_denied), shadowOf(settings).getTitle().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to this app's details page in system settings, clears the
        // dialog flag and records one denial.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
        assertFalse(start.isPermissionDialogShowing);
        assertEquals(1, start.preferences.getPermissionCount());

        // With a count of 1 stored in preferences, a fresh screen shows the settings dialog
        // straight away instead of requesting again.
        StartActivity again = open();
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertTrue(again.isPermissionDialogShowing);
    }

    @Test
    public void bannerHidesOfflineOrUnfilledAndAServedOneLeadsToTheGallery() {
        // Offline, the whole bottom ad area (relative_bottom1) is hidden.
        Device.online(false);
        StartActivity offline = open();
        assertEquals(View.GONE, offline.findViewById(R.id.relative_bottom1).getVisibility());

        Device.online(true);
        // Online with test ads off, the request goes unfilled, and both the banner and its shimmer
        // placeholder are hidden.
        StartActivity unfilled = open();
        assertEquals(View.GONE, unfilled.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, unfilled.findViewById(R.id.shimmer_container_banner).getVisibility());

        // With test ads served, the banner shows, and an interstitial is loaded into the holder
        // with the loading flag cleared.
        AdRequest.serveTestAds(true);
        LanguageCodes.interstitialHolder.value = null;
        StartActivity served = open();
        FrameLayout banner = served.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(LanguageCodes.interstitialHolder.value);
        assertFalse(LanguageCodes.interstitialLoading);
        ((FrameLayout) banner.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the served banner's content switches the pager to the gallery page, index 1.
        assertEquals(1, StartActivity.viewPager.getCurrentItem());
    }

    @Test
    public void updateCheckEndsInItsFailurePath() {
        ShadowLog.clear();
        // The update check is expected to fail in the test environment and log an UpdateException
        // under this tag; -9 is the error code the test expects it to carry.
        open();
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("startactivity=====").stream()
                .filter(item -> item.msg.equals("update check failed")).findFirst().get();
        assertEquals(-9, ((UpdateException) failure.throwable).errorCode);
    }

    @Test
    public void backShowsTheRatingSheetOnceThenLeaves() {
        StartActivity start = open();
        // The first back press shows the rating sheet instead of leaving.
        start.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Tapping star 3 fills it and leaves star 4 empty; tapping star 5 then fills star 4 as
        // well.
        sheet.findViewById(R.id.star_3).performClick();
        assertEquals(R.drawable.star_withfill, starOf(sheet, R.id.star_3));
        assertEquals(R.drawable.star_empty, starOf(sheet, R.id.star_4));
        sheet.findViewById(R.id.star_5).performClick();
        assertEquals(R.drawable.star_withfill, starOf(sheet, R.id.star_4));
        // Rate opens this package's store page through the market scheme and dismisses the sheet
        // without finishing; the next back press then finishes.
        sheet.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=voice.translator.voicetranslate",
                shadowOf(start).getNextStartedActivity().getData().toString());
        assertFalse(sheet.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());

        // Resetting the rating flag and exitDialogShown lets a new screen show the sheet again;
        // this time Later finishes the activity.
        start.preferences.saveRattingDone(false);
        LanguageCodes.exitDialogShown = false;
        StartActivity later = open();
        later.onBackPressed();
        BottomSheetDialog second = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertSame(second, ShadowDialog.getLatestDialog());
        second.findViewById(R.id.btn_later).performClick();
        assertTrue(later.isFinishing());
    }

    private static int starOf(BottomSheetDialog sheet, int star) {
        // Compares by the drawable resource the star was set from, which Robolectric records.
        return shadowOf(((ImageView) sheet.findViewById(star)).getDrawable()).getCreatedFromResId();
    }
}
