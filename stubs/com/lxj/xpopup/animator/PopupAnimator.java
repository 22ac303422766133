// Stand-in for XPopup's PopupAnimator (com.lxj:xpopup): the show/dismiss animation of a popup's content.
// This stand-in fades the content in and out; subclasses may override the three steps.
package com.lxj.xpopup.animator;

import android.view.View;

public class PopupAnimator {
    public View targetView;
    public int animationDuration = 200;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public void initAnimator() {
        if (targetView != null) targetView.setAlpha(0f);
    }

    public void animateShow() {
        if (targetView != null) targetView.animate().alpha(1f).setDuration(animationDuration).start();
    }

    public void animateDismiss() {
        if (targetView != null) targetView.animate().alpha(0f).setDuration(animationDuration).start();
    }
}
