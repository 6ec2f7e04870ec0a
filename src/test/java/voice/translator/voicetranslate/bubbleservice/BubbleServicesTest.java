/*
 * Robolectric tests for the app's overlay services. Copying text to the clipboard, once
 * FirstService is running, starts FloatingViewService with the copied text; its bubble is attached
 * to the window manager, and tapping or closing it detaches the bubble and stops the service. A
 * tap also opens Home with the text, or, when Home is already open, leaves it to Home to pick the
 * text up on resume. ChatHeadService is dragged, tapped and closed the same way. The boot receiver
 * and the sticky CallReceivedService are checked at the end.
 */
package voice.translator.voicetranslate.bubbleservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.common.AppState;
import voice.translator.voicetranslate.service.CallReceivedService;
import voice.translator.voicetranslate.splash.Home;

@RunWith(RobolectricTestRunner.class)
public class BubbleServicesTest {
    private Application app;

    @Before
    public void setUp() {
        // AppState holds static flags that Home and the bubble read, so both are cleared before
        // each test to start from "Home not open, nothing opened from a bubble".
        app = RuntimeEnvironment.getApplication();
        AppState.isHomeOpen = false;
        AppState.openedFromBubble = false;
    }

    /**
     * Sets the clip, then takes the service start that the copy caused and builds
     * FloatingViewService from that same intent, so the copied text reaches the service. Each test
     * calls this only after starting FirstService; if nothing was started, started is null and the
     * helper throws before returning.
     */
    private FloatingViewService bubbleForCopy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("label", text));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(FloatingViewService.class, started).create().get();
    }

    private boolean showing(Service service, Object view) {
        // The shadow window manager keeps the views that were added and drops removed ones, so
        // membership tells whether the overlay is on screen.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().contains(view);
    }

    /** An overlay that takes no focus and lets touches outside it through to the apps beneath. */
    private static boolean leavesTheScreenFree(WindowManager.LayoutParams params) {
        // Both bits must be set: flags holding only FLAG_NOT_FOCUSABLE give (flags & free) ==
        // FLAG_NOT_FOCUSABLE, which differs from free, so the check fails.
        int free = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        return (params.flags & free) == free;
    }

    @Test
    public void copiedTextOpensABubbleWhoseTapBringsItToHome() {
        // FirstService has to be running for a copy to start the bubble; the arguments are start
        // flags 0 and start id 1.
        Robolectric.buildService(FirstService.class).create().startCommand(0, 1);
        FloatingViewService bubble = bubbleForCopy("Good morning");
        assertTrue(showing(bubble, bubble.floatingView));
        assertTrue(leavesTheScreenFree(bubble.layoutParams));

        // A tap on the collapsed icon must do three things: detach the view, stop the service and
        // start Home carrying the copied text.
        bubble.collapsedIcon.performClick();
        assertFalse(showing(bubble, bubble.floatingView));
        assertTrue(shadowOf(bubble).isStoppedBySelf());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), opened.getComponent().getClassName());
        // setup() runs Home through create, start and resume with the bubble's intent, so Home is
        // open when the second copy arrives.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, opened).setup();
        Home home = controller.get();
        assertEquals("Good morning", home.sourceText.getText().toString());

        FloatingViewService second = bubbleForCopy("Good night");
        second.collapsedIcon.performClick();
        // With Home already open, the second tap starts no activity; the new text only appears
        // after Home is paused and resumed.
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.pause().resume();
        assertEquals("Good night", home.sourceText.getText().toString());
    }

    @Test
    public void bubbleCloseRemovesItAndStopsAndACopyWithoutTextShowsNone() {
        Robolectric.buildService(FirstService.class).create().startCommand(0, 1);
        FloatingViewService bubble = bubbleForCopy("Hello");
        // Closing differs from tapping: the view is removed and the service stops, but no activity
        // is started.
        bubble.floatingView.findViewById(R.id.close_btn).performClick();
        assertFalse(showing(bubble, bubble.floatingView));
        assertTrue(shadowOf(bubble).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());

        // a copied picture has no text: no bubble
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("picture", Uri.parse("content://media/1")));
        // A clip holding only a URI starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Down time and event time are equal and meta state is 0; only the action and the coordinates
     * matter to the handlers under test.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void chatHeadFollowsADragOpensHomeOnATapAndCloses() {
        ChatHeadService head = Robolectric.buildService(ChatHeadService.class).create().get();
        assertTrue(showing(head, head.chatHeadView));
        assertTrue(leavesTheScreenFree(head.params));
        android.view.View image = head.chatHeadView.findViewById(R.id.chat_head_profile_iv);
        // The finger moves 30 right and 40 down, and the layout params are expected at x 30, y 140
        // after the drag; a drag must not count as a tap, so no activity starts.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 300));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 340));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 340));
        assertEquals(30, head.params.x);
        assertEquals(140, head.params.y);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Down and up at the same point with no move in between count as a tap: Home opens and the
        // service stops itself.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 340));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 340));
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(head).isStoppedBySelf());

        // The first head has stopped, so a fresh service is built to test the close button.
        ChatHeadService other = Robolectric.buildService(ChatHeadService.class).create().get();
        other.chatHeadView.findViewById(R.id.close_btn).performClick();
        assertTrue(shadowOf(other).isStoppedBySelf());
    }

    @Test
    public void bootReceiverLogsAndCallServiceIsSticky() {
        // The broadcast is limited to this package, and the main looper is idled so the receiver
        // actually runs before its log under the tag is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(ShadowLog.getLogsForTag("robin robin").isEmpty());

        CallReceivedService service = Robolectric.buildService(CallReceivedService.class).create().get();
        // onStartCommand is called directly with a null intent; START_STICKY asks the system to
        // recreate the service after it is killed, and the "my_service" channel must exist once
        // the service is created.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("my_service"));
    }
}
