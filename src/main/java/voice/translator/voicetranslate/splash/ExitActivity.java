package voice.translator.voicetranslate.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import h.f.b.b.l0.q_2;
import h.f.b.d.a.c;
import h.f.b.d.a.d;
import h.f.b.d.a.e_2;
import h.f.b.d.a.m_2;
import h.f.b.d.a.u.i_2;
import h.f.b.d.j.a.ab;
import h.f.b.d.j.a.ak2;
import h.f.b.d.j.a.f5;
import h.f.b.d.j.a.hj2;
import h.f.b.d.j.a.pj2;
import h.f.b.d.j.a.sj2;
import h.f.b.d.j.a.v4;
import h.f.b.d.j.a.wi2;

import app.translator.shared.util.AppGlobals;

import voice.translator.voicetranslate.R;

/**
 * Exit prompt: No closes only this screen, while Yes finishes this activity and those below it in
 * the task with the same affinity.
 */
public class ExitActivity extends Activity {
    public TextView btnNo,btnYes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        btnNo = (TextView)findViewById(R.id.btn_no);
        btnYes = (TextView)findViewById(R.id.btn_yes);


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

    /**
     * Runs on every resume, so the ad is refreshed from the cache or a new request each time the
     * screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        LinearLayout adContainerFlot = this.findViewById(R.id.app_ad);
        loadNativeAd(this, adContainerFlot);

    }


    /**
     * Same flow as the history screen, but cached in AppGlobals.exitNativeAd and inflated from
     * native_exit, so the two screens never share an ad.
     */
    public final void loadNativeAd(Activity mActivity, final LinearLayout adContainerFlot) {

        View adView = null;

        adContainerFlot.removeAllViews();

        // Only a missing cached ad triggers a network request.
        if (AppGlobals.exitNativeAd == null) {
            String sGoogleId = AppGlobals.exitNativeAdId;
            h.f.b.b.l0.a.m(mActivity , "context cannot be null");
            sj2 adSingleton =  sj2.j;
            ab newAdRequest = new ab();
            hj2 adClientFactory = adSingleton.b;
            ak2 builder1 = null;
            if (adClientFactory == null) {
                throw null;
            }
            builder1 = (ak2) new pj2(adClientFactory, mActivity, "YOUR_EXIT_NATIVE_AD_UNIT_ID", newAdRequest).b(mActivity, false);


            i_2.a nativeAdListener = new i_2.a() {
                @Override
                public void c(i_2 unifiedNativeAd) {

                    // Caching here lets the next resume show this ad without loading another.
                    AppGlobals.exitNativeAd = unifiedNativeAd;

                    View adView = ExitActivity.this.getLayoutInflater().inflate(R.layout.native_exit, null);
                    UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
                    populateNativeAdView(AppGlobals.exitNativeAd, adView2);

                    adContainerFlot.removeAllViews();
                    adContainerFlot.addView(adView);
                }
            };
            try {
                builder1.b2(new f5(nativeAdListener));
            } catch (RemoteException e) {
                q_2.o3("Failed to add google native ad listener", e);
            }

            try {
                builder1.Y1(new wi2(new c() {
                    @Override
                    public void s(m_2 error) {
                        AppGlobals.exitNativeAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                        // A click discards the ad and loads a new one into the same container.
                        AppGlobals.exitNativeAd = null;
                        loadNativeAd(mActivity, adContainerFlot);
                    }
                }));
            } catch (RemoteException e) {
                q_2.o3("Failed to set AdListener.", e);
            }

            d adLoader = null;
            try {
                adLoader = new d(mActivity, builder1.l3());
            } catch (RemoteException e) {
                q_2.g3("Failed to build AdLoader.", e);
            }

            e_2 adRequest = new e_2.a().a();
            adLoader.a(adRequest);

        } else {

            adView = getLayoutInflater().inflate(R.layout.native_exit, null);
            UnifiedNativeAdView adView2 = adView.findViewById(R.id.ad_view);
            populateNativeAdView(AppGlobals.exitNativeAd, adView2);

            adContainerFlot.removeAllViews();
            adContainerFlot.addView(adView);
        }

    }

    /**
     * Binds icon, price and store views as well as the text views. A missing icon uses GONE and
     * collapses, while a missing price or store uses INVISIBLE and keeps its space.
     */
    public void populateNativeAdView(i_2 nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() == null) {
            mediaView.setMediaContent(nativeAd.d());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        // When the c field is null, the icon view is hidden entirely.
        if (((v4) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((v4)nativeAd).c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.f());
        }

        adView.setNativeAd(nativeAd);
    }


}
