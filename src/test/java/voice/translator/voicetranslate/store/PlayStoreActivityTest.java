package voice.translator.voicetranslate.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import voice.translator.voicetranslate.Device;
import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.data.AppData;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreActivityTest {
    /**
     * Captured when the test instance is built, so tearDown can put back the default selector
     * after the error test replaces it; otherwise the failing proxy would stay in place for later
     * tests in the same JVM.
     */
    private final ProxySelector direct = ProxySelector.getDefault();

    @Before
    public void setUp() {
        // The loaded list is static and is reused by later activities (see the assertSame below),
        // so it is cleared to make each test fetch it again.
        AppData.appList = null;
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(direct);
    }

    private static RecyclerView grid(PlayStoreActivity store) {
        return store.findViewById(R.id.recycler_view);
    }

    @Test
    public void loadsTheListIntoBannersWithDotsAndAGridThenKeepsIt() {
        PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        Device.waitUntil(() -> grid(store).getAdapter() != null);
        AutoScrollViewPager pager = store.findViewById(R.id.viewpager);
        DotsIndicator dots = store.findViewById(R.id.dots_indicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        assertEquals(6, grid(store).getAdapter().getItemCount());

        // Advancing main-looper time by three seconds is enough for the banner to scroll from page
        // 0 to page 1, with the selected dot following it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());

        // The first tile is created and bound by hand, so clicking it does not depend on the
        // RecyclerView having laid out its children.
        RecyclerView.ViewHolder tile = grid(store).getAdapter().createViewHolder(grid(store), 0);
        grid(store).getAdapter().bindViewHolder(tile, 0);
        tile.itemView.performClick();
        assertEquals("market://details?id=example.apps.units",
                shadowOf(store).getNextStartedActivity().getData().toString());

        Object loaded = AppData.appList;
        PlayStoreActivity again = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        // The same object, not an equal copy: the second activity must show the held list without
        // loading it again.
        assertSame(loaded, AppData.appList);
        assertEquals(6, grid(again).getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorLeavesItEmptyAndUsable() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI goes through an HTTP proxy on localhost port 1, where no connection is
                // expected to succeed, so the list request fails.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        // Waits for the failure to be logged under the AppListError tag, which marks the end of
        // the failed load.
        Device.waitUntil(() -> !ShadowLog.getLogsForTag("AppListError").isEmpty());
        assertNull(((AutoScrollViewPager) store.findViewById(R.id.viewpager)).getAdapter());
        assertNull(grid(store).getAdapter());
        // After a failure the list is empty rather than null, and neither the banner nor the grid
        // gets an adapter.
        assertTrue(AppData.appList.isEmpty());

        store.findViewById(R.id.img_back).performClick();
        assertTrue(store.isFinishing());
    }
}
