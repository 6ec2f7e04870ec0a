package voice.translator.voicetranslate.util;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow placed against an anchor view. Vertical: 1 above, 2 below, else centred on it;
 * horizontal: 1 left edges aligned, 2 right edges aligned, else centred.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showOnAnchor(View anchor, int vertical, int horizontal) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int y = vertical == 1 ? -anchor.getHeight() - height
                : vertical == 2 ? 0 : -(anchor.getHeight() + height) / 2;
        int x = horizontal == 1 ? 0
                : horizontal == 2 ? anchor.getWidth() - width : (anchor.getWidth() - width) / 2;
        showAsDropDown(anchor, x, y);
    }
}
