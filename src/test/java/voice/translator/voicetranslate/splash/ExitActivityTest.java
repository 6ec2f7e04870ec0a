/*
 * Tests ExitActivity: both the No and the Yes button finish the activity. Its ad slot fills on
 * resume once test ads are served, and after serving is switched off, a later resume still shows
 * the ad kept in AppGlobals.exitNativeAd. tearDown resets the serving switch and that cached ad so
 * they do not leak into other tests.
 */
package voice.translator.voicetranslate.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.translator.shared.util.AppGlobals;
import voice.translator.voicetranslate.R;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @After
    public void tearDown() {
        AdRequest.serveTestAds(false);
        AppGlobals.exitNativeAd = null;
    }

    @Test
    public void noReturnsAndYesClosesTheTask() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.btnNo.performClick();
        assertTrue(exit.isFinishing());

        // A fresh activity is needed because the first one is already finishing after No.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.btnYes.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void adSlotShowsAServedAdAgainFromTheCache() {
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout slot = controller.get().findViewById(R.id.app_ad);
        // With serving off, the first load gets no fill and the slot has no children.
        assertEquals(0, slot.getChildCount());

        AdRequest.serveTestAds(true);
        // Pausing and resuming triggers the ad load again, now with test ads served.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test ad", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());

        // Serving is off again, yet after resume the slot still holds one child with the same
        // headline, so the screen reuses the cached ad instead of clearing the slot.
        AdRequest.serveTestAds(false);
        controller.pause().resume();
        assertEquals(1, slot.getChildCount());
        assertEquals("Test ad", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
    }
}
