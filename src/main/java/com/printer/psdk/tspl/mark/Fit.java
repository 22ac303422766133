package com.printer.psdk.tspl.mark;

/**
 * Whether BLOCK text shrinks to fit its box.
 */
public enum Fit {
    NO_SHRINK(0),
    SHRINK(1);

    private final int fit;

    Fit(int fit) {
        this.fit = fit;
    }

    public int getFit() {
        return fit;
    }
}
