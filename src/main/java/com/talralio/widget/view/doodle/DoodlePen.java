package com.talralio.widget.view.doodle;

/** The kinds of pen: the brush paints the colour, the eraser paints the original image back. */
public enum DoodlePen {
    BRUSH, COPY, ERASER, TEXT, BITMAP, MOSAIC
}
