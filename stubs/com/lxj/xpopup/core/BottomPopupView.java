// Stand-in for XPopup's BottomPopupView (com.lxj:xpopup): a popup whose content sits at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
    }

    /**
     * This stub has no slide-up animation and no drag-to-dismiss. XPopup's BottomPopupView lets
     * the content be dragged down to close it.
     */
    @Override
    protected void initPopupContent() {
        bottomPopupContainer = new PopupContainer(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(bottomPopupContainer, lp);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, true);
        }
        applySize(bottomPopupContainer);
    }
}
