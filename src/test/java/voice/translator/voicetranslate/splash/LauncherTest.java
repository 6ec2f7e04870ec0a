/*
 * Drives the app from the launcher. SplashActivity waits between 5 and 11 seconds of looper time,
 * starts MainActivity and finishes. The MainActivity hub shows either the permission layout or the
 * main layout, depending on the overlay permission and the three runtime permissions requested
 * through Dexter. It also asks for privacy consent until allowed, shows an offline dialog, and
 * routes its buttons through an ad wait dialog that depends on a stored time. setUp starts every
 * test online, with the runtime permissions denied and overlays allowed; tests change these before
 * launch as needed.
 */
package voice.translator.voicetranslate.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.LanguageCodes;
import voice.translator.voicetranslate.Device;
import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.bubbleservice.FirstService;
import voice.translator.voicetranslate.database.Main2Activity;
import voice.translator.voicetranslate.store.PlayStoreActivity;
import voice.translator.voicetranslate.util.PrivacyPolicySpan;
import voice.translator.voicetranslate.voicechate.VoiceChatActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The three runtime permissions the permission screen requests; tests grant or deny them
     * together.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.online(true);
        // Denied by default, so the hub opens on its permission layout unless a test calls
        // grantAll first.
        Device.permissions(false, PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void grantAll() {
        Device.permissions(true, PERMISSIONS);
    }

    /** Starts the launcher as the device would and lets it move on to MainActivity. */
    private MainActivity launch() {
        // The launch intent comes from the package manager, as the device's launcher would build
        // it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // No activity may start within 5 seconds, and MainActivity must start by 11: the splash
        // delay lies in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void consent(MainActivity main) {
        // Marks privacy consent as given; commit writes synchronously, so the value is in place
        // before the next click reads it.
        main.adTimeStore.prefs.edit().putString("allow", "yes").commit();
    }

    /** Runs one of the hub's buttons; with the interval passed it goes through the ad wait dialog. */
    private String open(MainActivity main, int button) {
        // Returns the class name of the activity the click started, or the action when the intent
        // has no component, or null when nothing started.
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensTheHubWhichStartsTheClipboardService() {
        grantAll();
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
        assertEquals(View.GONE, main.permissionLayout.getVisibility());
        // The hub starts FirstService, which watches the clipboard for BubbleServicesTest's
        // bubbles.
        assertEquals(FirstService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void privacyDialogShowsUntilAllowedAndLinksThePolicy() {
        grantAll();
        MainActivity main = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TextView terms = privacy.findViewById(R.id.txt1);
        // The terms text is a Spanned holding a PrivacyPolicySpan; clicking it opens the
        // privacy_policy_url string as the intent's data.
        PrivacyPolicySpan[] link = ((Spanned) terms.getText()).getSpans(0, terms.length(), PrivacyPolicySpan.class);
        link[0].onClick(terms);
        assertEquals(Uri.parse(main.getString(R.string.privacy_policy_url)), shadowOf(main).getNextStartedActivity().getData());

        // Not now only dismisses: a new MainActivity shows the dialog again. Allow stores consent,
        // so the next MainActivity shows none.
        privacy.findViewById(R.id.notnow).performClick();
        assertFalse(privacy.isShowing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.allow).performClick();
        assertFalse(privacy.isShowing());

        // After reset, getLatestDialog returning null proves that no dialog was created at all,
        // not merely that one was closed.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionsAreAskedOverlayFirstAndGrantingSwapsInTheHub() {
        // With overlays denied, the hub shows the permission layout and at once asks for the
        // overlay setting for a result.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = launch();
        consent(main);
        assertEquals(View.VISIBLE, main.permissionLayout.getVisibility());
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        ShadowActivity.IntentForResult overlay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());

        PermisionFragment fragment = (PermisionFragment) main.getSupportFragmentManager().findFragmentById(R.id.permission_fragment);
        // While overlays are still denied, Allow asks for the overlay setting again; only after
        // that result arrives with overlays granted does the next click go to Dexter.
        fragment.allowButton.performClick();
        overlay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(overlay.intent, Activity.RESULT_OK, null);

        fragment.allowButton.performClick();
        // Dexter asks for permissions from its own activity, so the test builds it from the
        // started intent to reach the permission request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Permissions are granted on the device before the result is delivered, so later
        // permission checks agree with the result.
        grantAll();
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.permissionLayout.getVisibility());
        assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
    }

    @Test
    public void aDeniedPermissionShowsTheSettingsDialog() {
        MainActivity main = launch();
        consent(main);
        PermisionFragment fragment = (PermisionFragment) main.getSupportFragmentManager().findFragmentById(R.id.permission_fragment);
        fragment.allowButton.performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Denying one of the three is enough for the "Need Permissions" dialog; its positive
        // button opens the app's details settings for a result, and the permission layout stays
        // visible.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Need Permissions", shadowOf(settings).getTitle().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertEquals(View.VISIBLE, main.permissionLayout.getVisibility());
    }

    @Test
    public void offlineDialogClosesWhenTheConnectionReturnsOrOnRetry() {
        grantAll();
        Device.online(false);
        MainActivity main = launch();
        // Offline at launch shows internetDialog; the connectivity broadcast, sent once the device
        // is online again, closes it.
        assertTrue(main.internetDialog.isShowing());
        Device.online(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.internetDialog.isShowing());

        Device.online(false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.internetDialog.isShowing());
        // Retry keeps the dialog open while offline and closes it once the device is online.
        again.internetDialog.findViewById(R.id.img_views).performClick();
        assertTrue(again.internetDialog.isShowing());
        Device.online(true);
        again.internetDialog.findViewById(R.id.img_views).performClick();
        assertFalse(again.internetDialog.isShowing());
    }

    @Test
    public void hubButtonsOpenTheirScreensThroughTheAdWaitWhenItIsDue() {
        grantAll();
        MainActivity main = launch();
        consent(main);
        // With no time stored, each button passes through the ad wait dialog, which is closed
        // again by the time the target screen opens.
        assertEquals(VoiceChatActivity.class.getName(), open(main, R.id.voicetranslator));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Home.class.getName(), open(main, R.id.languagetranslator));
        assertEquals(Main2Activity.class.getName(), open(main, R.id.sql));
        assertEquals(PlayStoreActivity.class.getName(), open(main, R.id.store));

        // Storing the current time in seconds under "mytime" means the interval has not passed, so
        // the next click starts its screen without creating any dialog.
        main.adTimeStore.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        ShadowDialog.reset();
        assertEquals(VoiceChatActivity.class.getName(), open(main, R.id.voicetranslator));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The host's MediaStore hands back a blank 100x100 picture for any image, so Home finds no
     * text in it here; HomeTest scans real printed text.
     */
    @Test
    public void capturedAndPickedImagesAreScannedByHome() {
        grantAll();
        MainActivity main = launch();
        consent(main);
        main.findViewById(R.id.camaratranslator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera intent must carry an output URI; the result below comes back with an empty
        // intent, so the picture is read from that URI.
        assertTrue(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // The captured picture is handed to Home through the static pendingBitmap before Home is
        // started.
        assertTrue(LanguageCodes.pendingBitmap != null);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        Home scanning = Robolectric.buildActivity(Home.class, home).setup().get();
        assertTrue(scanning.scanDialog.isShowing());
        // Home clears pendingBitmap when the scan ends; a blank picture gives the "No Text Found"
        // toast.
        Device.waitUntil(() -> LanguageCodes.pendingBitmap == null);
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.phototranslator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked image arrives as a content URI; it too ends up in pendingBitmap before Home
        // opens.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Home.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LanguageCodes.pendingBitmap != null);
        // Cleared here because no Home is built to consume it, and a leftover bitmap would make
        // the next Home start scanning.
        LanguageCodes.pendingBitmap = null;
    }

    @Test
    public void rateOpensTheStorePageOrToastsOfflineAndBackOpensExit() {
        grantAll();
        MainActivity main = launch();
        consent(main);
        main.rate.performClick();
        // Rate opens the store page for the app's package id, and toasts instead while offline.
        assertEquals("market://details?id=voice.translator.voicetranslate", shadowOf(main).getNextStartedActivity().getData().toString());
        Device.online(false);
        main.rate.performClick();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());

        // Back on the hub opens ExitActivity instead of leaving at once.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
