package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import voice.translator.voicetranslate.Ads.StartActivity;
import voice.translator.voicetranslate.R;

/**
 * One of the first four stars of the exit sheet: fills the stars up to it (index 0 to 3), empties
 * the rest, marks a rating below five and lights the rate button.
 */
public final class RatingStarClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final TextView hintView;
    public final ImageView[] stars;
    public final int index;

    public RatingStarClickListener(StartActivity activity, TextView hintView, ImageView star1, ImageView star2,
                                   ImageView star3, ImageView star4, ImageView star5, int index) {
        this.activity = activity;
        this.hintView = hintView;
        this.stars = new ImageView[]{star1, star2, star3, star4, star5};
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.starChoice = 1;
        hintView.setBackground(activity.getDrawable(R.drawable.shape_hover_30));
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i <= index ? R.drawable.star_withfill : R.drawable.star_empty);
        }
    }
}
