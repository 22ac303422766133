package com.talralio.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown at the left edge of an anchor view, raised above it by a distance in dp.
 */
public class LeftTopPopupWindow extends PopupWindow {

    private final Context context;

    public LeftTopPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * @param anchor   the view the popup is placed against
     * @param gravity  vertical gravity for the window (combined with START)
     * @param offsetDp how far above the anchor's top the popup's top is placed, in dp
     */
    public void showAt(View anchor, int gravity, float offsetDp) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int offset = (int) (offsetDp * context.getResources().getDisplayMetrics().density + 0.5f);
        showAtLocation(anchor, gravity | Gravity.START, location[0], location[1] - offset);
    }
}
