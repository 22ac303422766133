// Stand-in for XPopup's OnImageViewerLongPressListener (com.lxj:xpopup): long press on an image in the viewer popup.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
