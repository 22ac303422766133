package com.talralio.widget.view.doodle;

import android.graphics.Paint;

import unnamed.BaseDoodleItem;

/** The shapes a pen draws. */
public enum DoodleShape {
    HAND_WRITE, ARROW, LINE, FILL_CIRCLE, HOLLOW_CIRCLE, FILL_RECT, HOLLOW_RECT;

    /** Shapes hold no per-item state, so an item's copy of a shape is the shape itself. */
    public DoodleShape copy() {
        return this;
    }

    /** Filled shapes (and the arrow head) paint their inside; the others only their outline. */
    public void config(BaseDoodleItem item, Paint paint) {
        if (this == ARROW || this == FILL_CIRCLE || this == FILL_RECT) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
    }
}
