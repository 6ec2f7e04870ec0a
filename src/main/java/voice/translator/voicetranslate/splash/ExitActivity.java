/*
 * Confirms leaving the app and shows a native ad while the question is open. No closes only this
 * screen; Yes calls finishAffinity, which finishes this activity and those below it in the task
 * that share its affinity. The ad is placed on every onResume, either from the ad cached in
 * AppGlobals.exitNativeAd or by a new request, and populateNativeAdView binds headline, body,
 * call-to-action, icon, price and store views before handing the ad to the view.
 */
package voice.translator.voicetranslate.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.translator.shared.util.AppGlobals;

import voice.translator.voicetranslate.R;

public class ExitActivity extends Activity {
    public TextView btnNo,btnYes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        btnNo = findViewById(R.id.btn_no);
        btnYes = findViewById(R.id.btn_yes);


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout adContainerFlot = this.findViewById(R.id.app_ad);
        // Running from onResume rebinds the ad each time the screen returns to the foreground;
        // with a cached ad no new request is made.
        loadNativeAd(this, adContainerFlot);

    }


    /**
     * Empties adContainerFlot, then either binds the cached AppGlobals.exitNativeAd at once or
     * requests one. A successful load caches the ad and binds it into the container; a failed load
     * leaves the cache null so the next onResume requests again; a click drops the cached ad and
     * requests a new one for the same container.
     */
    public final void loadNativeAd(Activity mActivity, final LinearLayout adContainerFlot) {

        View adView = null;

        adContainerFlot.removeAllViews();

        if (AppGlobals.exitNativeAd == null) {
            String sGoogleId = AppGlobals.exitNativeAdId;
            AdLoader.Builder builder1 = new AdLoader.Builder(mActivity, sGoogleId);


            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    AppGlobals.exitNativeAd = unifiedNativeAd;

                    // Inflated without a parent; the container is emptied again just before adding
                    // so it holds only this ad view.
                    View adView = ExitActivity.this.getLayoutInflater().inflate(R.layout.native_exit, null);
                    UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
                    populateNativeAdView(AppGlobals.exitNativeAd, adView2);

                    adContainerFlot.removeAllViews();
                    adContainerFlot.addView(adView);
                }
            };
            builder1.forUnifiedNativeAd(nativeAdListener);

            builder1.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AppGlobals.exitNativeAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                        // Clearing the cache first makes the recursive call take the request
                        // branch instead of rebinding the clicked ad.
                        AppGlobals.exitNativeAd = null;
                        loadNativeAd(mActivity, adContainerFlot);
                    }
                });

            AdLoader adLoader = builder1.build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);

        } else {

            // Cached ad: bound synchronously to a new view on each call.
            adView = getLayoutInflater().inflate(R.layout.native_exit, null);
            UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
            populateNativeAdView(AppGlobals.exitNativeAd, adView2);

            adContainerFlot.removeAllViews();
            adContainerFlot.addView(adView);
        }

    }

    /**
     * Registers each asset view and fills it from nativeAd; setNativeAd runs last, after every
     * asset view is registered.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Without an icon, the icon view is hidden entirely.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing price or store uses INVISIBLE rather than GONE, so that view keeps its space
        // in the layout, unlike the icon.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        adView.setNativeAd(nativeAd);
    }


}
