/*
 * Each alignment carries the n value of ESC a that getLocation returns: LEFT 0, CENTER 1, RIGHT 2.
 */
package com.printer.psdk.esc.mark;

/**
 * ESC justification (ESC a n).
 */
public enum Location {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int location;

    Location(int location) {
        this.location = location;
    }

    public int getLocation() {
        return location;
    }
}
