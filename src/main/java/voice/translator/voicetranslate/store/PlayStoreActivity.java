/*
 * Shows a store screen with a back button, an auto-scrolling banner pager with dot indicator, a
 * three-column grid of apps taken from the shared AppData.appList, and a native ad slot. onCreate
 * draws the apps at once through showApps when the shared list already has entries. Otherwise it
 * starts a Volley POST request whose listeners are handed this activity, and the static showApps
 * overload gives a way to draw from outside. The native ad is cached in AppData.nativeAd across
 * calls. loadNativeAd reuses that cached ad or loads a new one, and clears the cache on a failed
 * load or a click. The request queue exists only while a fetch was started here, and onDestroy
 * stops it.
 */
package voice.translator.voicetranslate.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;
import java.util.ArrayList;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.data.AppData;
import voice.translator.voicetranslate.helper.AppGridAdapter;
import voice.translator.voicetranslate.helper.AppListErrorListener;
import voice.translator.voicetranslate.helper.AppListRequest;
import voice.translator.voicetranslate.helper.AppListResponseListener;
import voice.translator.voicetranslate.helper.BannerPagerAdapter;

public class PlayStoreActivity extends AppCompatActivity {

    /**
     * Leaves the slot holding at most one ad view. With no cached ad it starts an asynchronous
     * load and returns with the slot empty, and the view appears only when the load callback
     * fires.
     */
    public static void loadNativeAd(final Activity activity, final LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        // Reuse the cached native ad if one is already loaded.
        if (AppData.nativeAd == null) {
            String adUnitId = AppData.adUnitId;
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Caching the ad here lets later calls, including a reopened screen, show it
                    // without loading again.
                    AppData.nativeAd = unifiedNativeAd;
                    View inflate = activity.getLayoutInflater().inflate(R.layout.google_native_banner_vv, null);
                    PlayStoreActivity.populateNativeAdView(AppData.nativeAd, (UnifiedNativeAdView) inflate.findViewById(R.id.ad_view));
                    // The callback runs after loadNativeAd has returned, so the slot is cleared again to keep
                    // exactly one ad view in it.
                    linearLayout.removeAllViews();
                    linearLayout.addView(inflate);
                }
            };
            AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            builder.forUnifiedNativeAd(adLoadedListener);
            builder.withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Leaving the cache empty makes the next call to loadNativeAd try a new load; the slot
                    // stays empty meanwhile.
                    AppData.nativeAd = null;
                }

                @Override
                public final void onAdClicked() {
                    // The clicked ad is dropped from the cache, so the recursive call takes the
                    // loading branch and fills the same slot with a fresh ad.
                    AppData.nativeAd = null;
                    PlayStoreActivity.loadNativeAd(activity, linearLayout);
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
            return;
        }
        // Cached path: the view is inflated and attached synchronously, before this method
        // returns.
        View inflate = activity.getLayoutInflater().inflate(R.layout.google_native_banner_vv, null);
        populateNativeAdView(AppData.nativeAd, (UnifiedNativeAdView) inflate.findViewById(R.id.ad_view));
        linearLayout.removeAllViews();
        linearLayout.addView(inflate);
    }

    /**
     * Binds the ad's headline, body, call-to-action text and media to the views of the inflated ad
     * layout. Each view is registered with the ad view before its text is set.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        if (unifiedNativeAdView.getMediaView() == null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline);
        TextView notificationView = unifiedNativeAdView.findViewById(R.id.ad_notification_view);
        TextView bodyView = unifiedNativeAdView.findViewById(R.id.ad_body);
        Button callToActionView = unifiedNativeAdView.findViewById(R.id.ad_call_to_action);
        unifiedNativeAdView.setHeadlineView(headlineView);
        unifiedNativeAdView.setBodyView(bodyView);
        unifiedNativeAdView.setCallToActionView(callToActionView);
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Attaching the ad comes last, after every asset view has been registered on the ad view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    public final void showApps() {
        AutoScrollViewPager pager = findViewById(R.id.viewpager);
        pager.startAutoScroll();
        // The banner advances every 3000 ms, wraps around from the last page, and pauses while
        // touched.
        pager.setInterval(3000L);
        pager.setCycle(true);
        pager.setStopScrollWhenTouch(true);
        pager.setAdapter(new BannerPagerAdapter(getSupportFragmentManager()));
        ((DotsIndicator) findViewById(R.id.dots_indicator)).setViewPager(pager);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        ArrayList arrayList = new ArrayList();
        if (AppData.appList != null && AppData.appList.size() > 0) {
            // Entries from index 4 onward fill the grid.
            for (int i = 4; i < AppData.appList.size(); i++) {
                arrayList.add(AppData.appList.get(i));
            }
            // With 10 entries in the list the grid gets 6, shown as two rows of three. With 4 or
            // fewer it gets an empty adapter. When the list is null or empty, no layout manager or
            // adapter is set at all.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(new AppGridAdapter(this, arrayList));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_store);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlayStoreActivity.this.finish();
            }
        });
        // The null guard lets the size check below run without throwing on a first launch.
        if (AppData.appList == null) {
            AppData.appList = new ArrayList<>();
        }
        // Fetch the app list from the server when nothing is loaded yet.
        if (AppData.appList.size() < 1) {
            AppData.appList = new ArrayList<>();
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File file = new File(getCacheDir(), "volley");
            // The response cache lives in a "volley" folder under the app's cache directory. The
            // queue must be started to process requests, and it is kept in a field so onDestroy
            // can stop its threads.
            requestQueue = new RequestQueue(new DiskBasedCache(file), network);
            requestQueue.start();
            // Posts to the URL held in the store_server string resource. Both listeners receive
            // this activity, so they can act on the screen when the response or error arrives.
            AppListRequest request = new AppListRequest(this, Request.Method.POST, getString(R.string.store_server),
                    new AppListResponseListener(this, this), new AppListErrorListener(this));
            requestQueue.add(request);
        } else {
            showApps();
        }
        // The ad slot is filled whether the apps were drawn now or are still being fetched.
        LinearLayout linearLayout = findViewById(R.id.google_native_banner);
        loadNativeAd(this, linearLayout);
    }

    /** The fetch's queue, if this opening started one; its threads stop with the screen. */
    private RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null when the list was already loaded, because no queue was created
        // then.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Static entry point that runs showApps on the given activity.
     */
    public static void showApps(PlayStoreActivity playStoreActivity) {
        // The activity must already have run setContentView in onCreate, or the view lookups
        // inside showApps return null.
        playStoreActivity.showApps();
    }
}
