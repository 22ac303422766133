package com.printer.psdk.tspl.mark;

/**
 * How BITMAP data is combined with what is already on the label.
 */
public enum ImageMode {
    OVERWRITE(0),
    OR(1),
    XOR(2);

    private final int mode;

    ImageMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
