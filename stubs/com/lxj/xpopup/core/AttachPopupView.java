// Stand-in for XPopup's AttachPopupView (com.lxj:xpopup): a popup whose content opens next to the builder's atView
// (below it, or above it when PopupPosition.Top is asked or there is no room below), shifted by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    protected int defaultOffsetX = 0;
    protected int defaultOffsetY = 0;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = new PopupContainer(getContext());
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
        }
        applySize(attachPopupContainer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent(attachPopupContainer);
    }

    /** Moves the content next to the anchor view (window coordinates relative to this overlay). */
    protected void placeContent(View content) {
        if (content == null || popupInfo == null || popupInfo.atView == null) return;
        int[] me = new int[2];
        getLocationOnScreen(me);
        int[] at = new int[2];
        popupInfo.atView.getLocationOnScreen(at);
        int x = at[0] - me[0] + popupInfo.offsetX + defaultOffsetX;
        int belowY = at[1] - me[1] + popupInfo.atView.getHeight() + popupInfo.offsetY + defaultOffsetY;
        int aboveY = at[1] - me[1] - content.getHeight() - popupInfo.offsetY - defaultOffsetY;
        boolean top = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && belowY + content.getHeight() > getHeight() && aboveY >= 0);
        int y = top ? aboveY : belowY;
        if (x + content.getWidth() > getWidth()) x = Math.max(0, getWidth() - content.getWidth());
        content.setX(Math.max(0, x));
        content.setY(Math.max(0, y));
    }
}
