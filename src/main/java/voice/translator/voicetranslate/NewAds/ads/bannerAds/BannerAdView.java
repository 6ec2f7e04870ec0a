/*
 * Inflates the banner control layout into this RelativeLayout when built from XML, so the layout's
 * views become its children; it has no other behavior.
 */
package voice.translator.voicetranslate.NewAds.ads.bannerAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import voice.translator.voicetranslate.R;

public class BannerAdView extends RelativeLayout {

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated views straight to this layout.
        View.inflate(getContext(), R.layout.layout_banner_control, this);
    }

}
