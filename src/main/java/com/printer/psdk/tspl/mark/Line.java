package com.printer.psdk.tspl.mark;

/**
 * Line style of the BAR command.
 */
public enum Line {
    SOLID_LINE(0),
    DOTTED_LINE(1);

    private final int line;

    Line(int line) {
        this.line = line;
    }

    public int getLine() {
        return line;
    }
}
