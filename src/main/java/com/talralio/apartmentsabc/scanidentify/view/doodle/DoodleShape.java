/*
 * Lists the doodle shapes and sets a paint's style for each one. drawHelpers draws nothing, and
 * copy returns the same constant because enum values are shared.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleShape;

/**
 * 形状: filled shapes fill, the others are stroked.
 */
public enum DoodleShape implements IDoodleShape {
    ARROW, FILL_CIRCLE, FILL_RECT, HAND_WRITE, HOLLOW_CIRCLE, HOLLOW_RECT, LINE;

    @Override
    public void config(IDoodleItem item, Paint paint) {
        // Only FILL_CIRCLE and FILL_RECT fill. ARROW, LINE, HAND_WRITE and the hollow shapes are
        // stroked, and this runs after the item's other paint settings, so it decides the style.
        paint.setStyle(this == FILL_CIRCLE || this == FILL_RECT ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    @Override
    public void drawHelpers(Canvas canvas, IDoodle doodle) {
    }

    @Override
    public IDoodleShape copy() {
        return this;
    }
}
