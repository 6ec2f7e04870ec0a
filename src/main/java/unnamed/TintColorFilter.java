package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * A {@link PorterDuffColorFilter} with a given color and blend mode.
 */
public final class TintColorFilter extends PorterDuffColorFilter {
    /**
     * @param color  the color to blend with
     * @param filter the {@link PorterDuff.Mode} used for blending
     */
    public TintColorFilter(final int color, final PorterDuff.Mode filter) {
        // The color and blend mode are fixed once the filter is constructed.
        super(color, filter);
    }
}
