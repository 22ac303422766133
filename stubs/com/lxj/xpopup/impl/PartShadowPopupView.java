// Stand-in for XPopup's PartShadowPopupView (com.lxj:xpopup): a popup that opens right below (or above) its atView,
// full window width, with the shadow only over the part of the window outside the anchor's row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        android.view.ViewGroup.LayoutParams lp = attachPopupContainer.getLayoutParams();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        attachPopupContainer.setLayoutParams(lp);
    }

    @Override
    protected void placeContent(View content) {
        if (content == null || popupInfo == null || popupInfo.atView == null) return;
        int[] me = new int[2];
        getLocationOnScreen(me);
        int[] at = new int[2];
        popupInfo.atView.getLocationOnScreen(at);
        int y;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            y = at[1] - me[1] - content.getHeight() - popupInfo.offsetY;
        } else {
            y = at[1] - me[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        }
        content.setX(popupInfo.offsetX);
        content.setY(Math.max(0, y));
    }
}
