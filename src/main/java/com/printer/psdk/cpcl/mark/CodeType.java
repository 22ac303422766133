/*
 * Pairs each barcode type with the text getType returns; CODE128, CODE39 and CODE93 use bare
 * numbers.
 */
package com.printer.psdk.cpcl.mark;

/**
 * CPCL barcode types.
 */
public enum CodeType {
    CODE128("128"),
    CODE39("39"),
    CODE93("93"),
    EAN13("EAN13"),
    EAN8("EAN8"),
    UPCA("UPCA");

    private final String type;

    CodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
