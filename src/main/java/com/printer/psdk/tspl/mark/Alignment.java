package com.printer.psdk.tspl.mark;

/**
 * TSPL text alignment; DEFAULT is not written to the command.
 */
public enum Alignment {
    DEFAULT(0),
    LEFT(1),
    CENTER(2),
    RIGHT(3);

    private final int alignment;

    Alignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }
}
