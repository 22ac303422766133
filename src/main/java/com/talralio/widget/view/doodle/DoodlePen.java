package com.talralio.widget.view.doodle;

import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import unnamed.BaseDoodleItem;
import unnamed.CopyLocation;

/** The kinds of pen: the brush paints the colour, the eraser paints the original image back. */
public enum DoodlePen {
    BRUSH, COPY, ERASER, TEXT, BITMAP, MOSAIC;

    private CopyLocation copyLocation;

    /** Pens hold no per-item state, so an item's copy of a pen is the pen itself. */
    public DoodlePen copy() {
        return this;
    }

    /** Where the copy pen takes its image from (made on first use). */
    public CopyLocation getCopyLocation() {
        if (copyLocation == null) {
            copyLocation = new CopyLocation();
        }
        return copyLocation;
    }

    /** Sets up the paint of an item drawn with this pen: the eraser paints the doodle's image. */
    public void config(BaseDoodleItem item, Paint paint) {
        if (this == ERASER && item.getDoodle() instanceof DoodleView) {
            DoodleView doodleView = (DoodleView) item.getDoodle();
            if (doodleView.getBitmap() != null) {
                paint.setShader(new BitmapShader(doodleView.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
        }
    }
}
