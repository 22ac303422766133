/*
 * Each rotation carries its degree count, from getRotation as an int or from toString as text.
 */
package com.printer.psdk.tspl.mark;

/**
 * TSPL rotation in degrees, clockwise.
 */
public enum Rotation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Overridden so string concatenation yields "90" rather than "ROTATION_90".
     */
    @Override
    public String toString() {
        return String.valueOf(rotation);
    }
}
