package com.printer.psdk.cpcl.mark;

/**
 * CPCL barcode command word: horizontal or vertical.
 */
public enum CodeRotation {
    ROTATION_0("BARCODE"),
    ROTATION_90("VBARCODE");

    private final String rotation;

    CodeRotation(String rotation) {
        this.rotation = rotation;
    }

    public String getRotation() {
        return rotation;
    }
}
