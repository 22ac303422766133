package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodlePen;

/**
 * 画笔: the brush paints with the colour; the eraser paints the original image back (DoodleView
 * gives its strokes the image as shader).
 */
public enum DoodlePen implements IDoodlePen {
    BITMAP, BRUSH, COPY, ERASER, MOSAIC, TEXT;

    @Override
    public void config(IDoodleItem item, Paint paint) {
    }

    @Override
    public void drawHelpers(Canvas canvas, IDoodle doodle) {
    }

    @Override
    public IDoodlePen copy() {
        return this;
    }
}
