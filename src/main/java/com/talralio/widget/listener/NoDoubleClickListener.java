package com.talralio.widget.listener;

import android.view.View;

/**
 * A click listener that drops a click coming less than MIN_CLICK_DELAY_TIME after the last one
 * it let through, so a double tap opens a screen or sends a request only once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 800;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View view);
}
