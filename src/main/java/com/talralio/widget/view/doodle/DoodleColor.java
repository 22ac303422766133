/*
 * Wraps a single ARGB int in a final field. copy makes a new holder with the same value, and
 * config sets that colour on the paint without reading the item.
 */
package com.talralio.widget.view.doodle;

import android.graphics.Paint;

import unnamed.BaseDoodleItem;

/** A pen colour. */
public class DoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public DoodleColor copy() {
        return new DoodleColor(color);
    }

    /** Paints an item in this colour. */
    public void config(BaseDoodleItem item, Paint paint) {
        paint.setColor(color);
    }
}
