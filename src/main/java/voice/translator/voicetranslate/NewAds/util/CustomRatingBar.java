/*
 * A rating bar that repaints its star images as repeating bitmap patterns, so stars tile across
 * the bar instead of stretching. The constructor rebuilds the default progress drawable through
 * createShaderDrawable. That method recurses through wrappers and layer lists and rasterizes
 * vector stars with drawableToBitmapDrawable. It turns each bitmap into a rounded ShapeDrawable
 * painted by a BitmapShader, and wraps progress layers in a horizontal ClipDrawable. The first
 * bitmap seen is kept in sourceBitmap, and onMeasure uses its width to request one bitmap width
 * per star.
 */
package voice.translator.voicetranslate.NewAds.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import voice.translator.voicetranslate.R;

public class CustomRatingBar extends AppCompatRatingBar {

    /**
     * Stays null until a bitmap or rasterized vector is converted; while it is null, onMeasure
     * keeps the width chosen by the superclass.
     */
    public Bitmap sourceBitmap;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        // The top level starts with isProgressDrawable false; inside a layer list, each layer's id
        // decides whether it is clipped.
        super.setProgressDrawable((LayerDrawable) createShaderDrawable(getProgressDrawable(), false));
    }

    private Shape getDrawableShape() { // radius are the round corner radius
        // The eight values are x and y radii for the four corners, 5 pixels each.
        final float[] roundedCorners = new float[]{5, 5, 5, 5,
                5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }

    public final Drawable createShaderDrawable(Drawable drawable, boolean isProgressDrawable) {
        // DrawableWrapper here is the platform class added in API 23, so older devices get the
        // drawable back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (drawable instanceof DrawableWrapper) {
                Drawable inner = ((DrawableWrapper) drawable).getDrawable();
                if (inner != null) {
                    Drawable newDrawable = createShaderDrawable(inner, isProgressDrawable);
                    DrawableWrapper drawableWrapper = (DrawableWrapper) drawable;
                    // The converted inner drawable replaces the old one inside the same wrapper,
                    // and the wrapper itself is returned.
                    drawableWrapper.setDrawable(newDrawable);
                }
                return drawable;
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) drawable;
                int N = ld.getNumberOfLayers();
                Drawable[] outD = new Drawable[N];
                for (int i = 0; i < N; i++) {
                    int id = ld.getId(i);
                    // Only the progress and secondaryProgress layers are clipped, so the
                    // background layer still shows every star. For 3 of 5 stars, ProgressBar sets
                    // level 6000 of 10000, which reveals the left 60% of the progress layer.
                    outD[i] = createShaderDrawable(ld.getDrawable(i), (id == android.R.id.progress || id == android.R.id.secondaryProgress));
                }
                LayerDrawable outLD = new LayerDrawable(outD);
                // Layer ids are copied so that ProgressBar can still find its progress and
                // secondaryProgress layers by id.
                for (int i = 0; i < N; i++) {
                    outLD.setId(i, ld.getId(i));
                }
                return outLD;
            } else if (drawable instanceof BitmapDrawable) {
                // 1. Récupérer la bitmap de la source
                Bitmap whiteStarBmp = ((BitmapDrawable) drawable).getBitmap();
                if (sourceBitmap == null) {
                    sourceBitmap = whiteStarBmp;
                }

                // 2. Créer une forme arrondie peinte avec la bitmap en motif
                Shape drawableShape = getDrawableShape();
                ShapeDrawable shapeDrawable = new ShapeDrawable(drawableShape);
                // REPEAT tiles one star bitmap horizontally across the bar. CLAMP repeats the edge
                // pixels vertically if the shape is taller than the bitmap.
                BitmapShader shader = new BitmapShader(whiteStarBmp, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                shapeDrawable.getPaint().setShader(shader);
                // The source drawable's color filter is carried over so that tinting still applies
                // to the shader-painted shape.
                shapeDrawable.getPaint().setColorFilter(((BitmapDrawable) drawable).getPaint().getColorFilter());


                // 3. Découper horizontalement les couches de progression
                if (isProgressDrawable) {
                    // Gravity.START makes the clip reveal the stars from the leading edge as the
                    // level rises.
                    Drawable clip = new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
                    return clip;
                }
                return shapeDrawable;

            } else if (drawable instanceof VectorDrawable) {

                // Vector stars are rasterized at their intrinsic size, then pass through the
                // bitmap branch.
                BitmapDrawable i = drawableToBitmapDrawable(drawable);
                return createShaderDrawable(i, isProgressDrawable);
            } else if (drawable instanceof VectorDrawableCompat) {

                BitmapDrawable i = drawableToBitmapDrawable(drawable);
                return createShaderDrawable(i, isProgressDrawable);
            }
        }
        return drawable;
    }

    public final BitmapDrawable drawableToBitmapDrawable(Drawable drawable) {
        // Bitmap.createBitmap rejects zero or negative sizes, so the drawable needs a positive
        // intrinsic width and height.
        Bitmap ob = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(ob);
        // The bounds match the bitmap, so the drawable fills it exactly.
        drawable.setBounds(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
        drawable.draw(drawCanvas);
        return new BitmapDrawable(getResources(), ob);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sourceBitmap != null) {
            // For example, a 24-pixel star bitmap and 5 stars give 120 pixels. resolveSizeAndState
            // then limits this to the parent's exact or at-most size, and the superclass height is
            // kept.
            int width = sourceBitmap.getWidth() * getNumStars();
            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
        }
    }

}
