package com.printer.psdk.tspl.mark;

/**
 * Where a barcode prints its human readable text.
 */
public enum ShowType {
    NO_SHOW(0),
    SHOW_LEFT(1),
    SHOW_CENTER(2),
    SHOW_RIGHT(3);

    private final int showType;

    ShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }
}
