/*
 * Hosts a native ad by stacking a FrameLayout ad container and an optional loading placeholder
 * inside this RelativeLayout. The custom ad layout and the loading layout come from XML attributes
 * or the setters. loadAd2 fills in a default for either one that is still unset. It then builds an
 * AdLoader whose loaded and failed listeners share one NativeAdPopulator, which holds the
 * container, the loading view and the caller's callback. Call the setters before loadAd2, because
 * the populator captures the layout id and loading view when the request starts.
 */
package voice.translator.voicetranslate.NewAds.ads.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;

import unnamed.AdViewAttrs;
import unnamed.AdController;
import unnamed.AdLoadCallback;
import unnamed.AdSettings;
import unnamed.NativeAdFailedListener;
import unnamed.NativeAdLoadedListener;
import unnamed.NativeAdPopulator;
import unnamed.qq;
import unnamed.sq;

import voice.translator.voicetranslate.R;

public class NativeAdView extends RelativeLayout {

    public final FrameLayout adContainer;
    public int customLayoutId = 0;
    public FrameLayout loadingView;

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 is the custom ad layout and index 1 is the loading layout; a resource
        // id of 0 means unset, which is what loadAd2 later checks.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, AdViewAttrs.NATIVE_AD_VIEW, 0, 0);
        customLayoutId = arr.getResourceId(0, 0);
        int loadingLayoutRes = arr.getResourceId(1, 0);
        // The TypedArray goes back to the pool, so every read must come before this call.
        arr.recycle();
        if (loadingLayoutRes != 0) {
            // The layout is inflated with no parent, so layout_ attributes on its root are not
            // applied.
            loadingView = (FrameLayout) LayoutInflater.from(getContext()).inflate(loadingLayoutRes, null);
        }
        // The container is added first so that a loading view added afterwards draws on top of it.
        adContainer = new FrameLayout(getContext());
        this.addView(adContainer);
        if (this.loadingView != null) this.addView(this.loadingView);
    }

    public void setLayoutCustomNativeAd(int root_layout) {
        customLayoutId = root_layout;
    }

    public void setLayoutLoading(int loading) {
        // The new view is added above the existing children.
        this.loadingView = (FrameLayout) LayoutInflater.from(this.getContext()).inflate(loading, null);
        this.addView(this.loadingView);
    }

    public final void loadAd2(Activity activity, String nativeAdUnitId, AdLoadCallback nativeAdLoadCallback) {
        if (loadingView == null) {
            setLayoutLoading(R.layout.loading_native_medium);
        }
        // A value of 0 here means neither the attribute nor the setter supplied a layout, so the
        // medium rate layout becomes the default.
        if (customLayoutId == 0) {
            customLayoutId = R.layout.custom_native_admod_medium_rate;
            setLayoutCustomNativeAd(R.layout.custom_native_admod_medium_rate);
        }

        AdController adController = AdController.getInstance();
        AdSettings adSettings = AdSettings.getInstance();
        // The populator takes the current loadingView and customLayoutId, so later changes to
        // either do not affect this request.
        NativeAdPopulator populator = new NativeAdPopulator(adController, nativeAdLoadCallback, customLayoutId,
                activity, adContainer, this.loadingView);
        // Native ad videos start muted
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        qq optionsBuilder = new qq();
        optionsBuilder.d = videoOptions;
        sq nativeAdOptions = new sq(optionsBuilder);
        // Each call builds a new AdLoader and sends a fresh default AdRequest.
        new AdLoader.Builder(activity, nativeAdUnitId)
                .forNativeAd(new NativeAdLoadedListener(adSettings, populator, activity, nativeAdUnitId))
                .withAdListener(new NativeAdFailedListener(adSettings, populator, activity, nativeAdUnitId))
                .withNativeAdOptions(nativeAdOptions)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
