package com.talralio.apartmentsabc.scanidentify.view.doodle;

public enum DoodlePen {
    BITMAP, BRUSH, COPY, ERASER, MOSAIC, TEXT;
}
