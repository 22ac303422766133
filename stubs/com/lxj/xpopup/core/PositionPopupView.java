// Stand-in for XPopup's PositionPopupView (com.lxj:xpopup): a popup whose content sits at the builder's
// offsetX/offsetY from the window's top-left corner.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        positionPopupContainer = new PopupContainer(getContext());
        addView(positionPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), positionPopupContainer, true);
        }
        applySize(positionPopupContainer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo != null && positionPopupContainer != null) {
            positionPopupContainer.setX(popupInfo.offsetX);
            positionPopupContainer.setY(popupInfo.offsetY);
        }
    }
}
