/*
 * Combines a plain label and a DotAnimatedTextView, both inflated from one layout, into a single
 * view whose text, hint, color and size can come from XML attributes or from the setters. The
 * constructor inflates the layout into itself and looks up both children. It then applies any
 * attributes that were set, fixes the dots view's width, and starts its animation once. The color
 * and size setters forward to both children so the label and the dots stay matched, while the text
 * and hint setters touch only the label.
 */
package dots.animation.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextAndAnimationView extends LinearLayout {
    /**
     * Found by id in the constructor. Replacing it through setAnimatedTextView does not put the
     * new view into the layout, but later color and size calls go to whichever view is held.
     */
    public DotAnimatedTextView animatedTextView;
    public TextView textToShow;

    public TextAndAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearLayout.inflate(context, R.layout.layout, this);
        View textView = findViewById(R.id.text_to_show);
        this.textToShow = (TextView) textView;
        View dotsView = findViewById(R.id.progress_dots_txt);
        this.animatedTextView = (DotAnimatedTextView) dotsView;
        // Every attribute defaults to 0 or null, and that default doubles as "not set" below. So a
        // color of 0 or a size of 0 given in XML is ignored rather than applied.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TextAndAnimationView, 0, 0);
        try {
            CharSequence text = attributes.getText(R.styleable.TextAndAnimationView_setText);
            CharSequence hint = attributes.getText(R.styleable.TextAndAnimationView_setTextHint);
            int textColor = attributes.getInt(R.styleable.TextAndAnimationView_setTextColor, 0);
            float textSize = attributes.getFloat(R.styleable.TextAndAnimationView_setTextSize, 0.0f);
            int numberOfDots = attributes.getInt(R.styleable.TextAndAnimationView_numberOfDots, 0);
            if (text != null) {
                setText(text);
            }
            if (hint != null) {
                setTextHint(hint);
            }
            if (textColor != 0) {
                setTextColor(textColor);
            }
            if (textSize != 0.0f) {
                setTextSize(textSize);
            }
            // Zero keeps whatever dot count the dots view already holds.
            if (numberOfDots != 0) {
                DotAnimatedTextView dotAnimatedTextView = this.animatedTextView;
                dotAnimatedTextView.numberOfDots = numberOfDots;
            }
        } finally {
            // recycle runs in finally so the TypedArray is returned even if one of the setters
            // throws.
            attributes.recycle();
        }
        DotAnimatedTextView dotsTextView = this.animatedTextView;
        // INVISIBLE keeps the view in the layout while the full dots string is set only so it can
        // be measured.
        dotsTextView.setVisibility(4);
        dotsTextView.setText(dotsTextView.buildDots(dotsTextView.numberOfDots));
        // Fix the view's width to the full dots text so it does not jump while animating
        Rect rect = new Rect();
        TextPaint paint = dotsTextView.getPaint();
        // length() is that of the dots string just set, so the bounds cover the whole string.
        paint.getTextBounds(dotsTextView.buildDots(dotsTextView.numberOfDots), 0, dotsTextView.length(), rect);
        // The width is the measured text plus 100 pixels of slack, and -2 is WRAP_CONTENT for the
        // height. For example, a 60-pixel dots string fixes the view at 160 pixels wide.
        dotsTextView.setLayoutParams(new LayoutParams(rect.width() + 100, -2));
        dotsTextView.setVisibility(0);
        // The measuring text is cleared, so the animation starts from an empty string.
        dotsTextView.setText("");
        // The handler and runnable are created only when neither exists, so the loop starts once
        // per dots view. run() is called directly on the thread running the constructor.
        if (dotsTextView.handler == null && dotsTextView.dotsRunnable == null) {
            dotsTextView.handler = new Handler();
            DotAnimationRunnable runnable = new DotAnimationRunnable(dotsTextView);
            dotsTextView.dotsRunnable = runnable;
            runnable.run();
        }
    }

    public final void setAnimatedTextView(DotAnimatedTextView dotAnimatedTextView) {
        this.animatedTextView = dotAnimatedTextView;
    }

    public final void setText(CharSequence charSequence) {
        TextView textView = this.textToShow;
        textView.setText(charSequence);
    }

    public final void setTextHint(CharSequence charSequence) {
        TextView textView = this.textToShow;
        textView.setHint(charSequence);
    }

    public final void setTextToShow(TextView textView) {
        this.textToShow = textView;
    }

    public final DotAnimatedTextView getAnimatedTextView() {
        return this.animatedTextView;
    }

    public final TextView getTextToShow() {
        return this.textToShow;
    }

    /**
     * Applied to both children so the label and the dots share one color.
     */
    public final void setTextColor(int color) {
        TextView textView = this.textToShow;
        textView.setTextColor(color);
        DotAnimatedTextView dotAnimatedTextView = this.animatedTextView;
        dotAnimatedTextView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp), and both children get the
     * same value.
     */
    public final void setTextSize(float size) {
        TextView textView = this.textToShow;
        textView.setTextSize(size);
        DotAnimatedTextView dotAnimatedTextView = this.animatedTextView;
        dotAnimatedTextView.setTextSize(size);
    }
}
