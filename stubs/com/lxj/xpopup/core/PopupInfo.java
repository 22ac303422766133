// Stand-in for XPopup's PopupInfo (com.lxj:xpopup): the settings an XPopup.Builder gives to a popup view.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    /**
     * BasePopupView here reads none of hasBlurBg, hasStatusBar, hasNavigationBar,
     * isMoveUpToKeyboard or enableDrag. XPopup acts on each of them.
     */
    public Boolean hasBlurBg = false;
    public Boolean hasStatusBar = true;
    public Boolean hasStatusBarShadow = false;
    public Boolean hasNavigationBar = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean autoFocusEditText = true;
    public Boolean isMoveUpToKeyboard = true;
    public Boolean enableDrag = true;
    public Boolean hideKeyboardOnTouchOutside = false;
    public boolean isDestroyOnDismiss = false;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public int animationDuration = 200;

    public View getAtView() {
        return atView;
    }
}
