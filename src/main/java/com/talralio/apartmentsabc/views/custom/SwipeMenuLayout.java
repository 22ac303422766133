/*
 * A FrameLayout that stores a swipe-enable flag and offers closeMenu. Its two constructors let it
 * be created in code or from layout XML.
 */
package com.talralio.apartmentsabc.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean swipeEnable;

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void closeMenu() {
    }
}
