/*
 * Click handler that sets the activity's starChoice to 2, gives the hint view the shape_hover_30
 * background and sets all five star images to the filled drawable. It holds the activity and the
 * six views it updates, captured at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import voice.translator.voicetranslate.Ads.StartActivity;
import voice.translator.voicetranslate.R;

public final class FiveStarClickListener implements View.OnClickListener {

    public final  StartActivity activity;
    public final  TextView hintView;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;

    public FiveStarClickListener(
        StartActivity activity,
        TextView hintView,
        ImageView star1,
        ImageView star2,
        ImageView star3,
        ImageView star4,
        ImageView star5
    ) {
        this.activity = activity;
        this.hintView = hintView;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    /**
     * Declared after the constructor, but Java lets the constructor assign final fields regardless
     * of where they are declared.
     */
    public final ImageView star4;
    public final ImageView star5;
    @Override
    public final void onClick(View v) {
        activity.starChoice = 2;

        // Context.getDrawable(int) exists only from Android API 21 onward.
        Drawable drawable = activity.getDrawable(R.drawable.shape_hover_30);
        hintView.setBackground(drawable);
        star1.setImageResource(R.drawable.star_withfill);
        star2.setImageResource(R.drawable.star_withfill);
        star3.setImageResource(R.drawable.star_withfill);
        star4.setImageResource(R.drawable.star_withfill);
        star5.setImageResource(R.drawable.star_withfill);
    }
}
