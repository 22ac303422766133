/*
 * Pairs each barcode type with the text getCodeType returns; CODE_128, CODE_128M and EAN_128 are
 * three distinct values, not aliases.
 */
package com.printer.psdk.tspl.mark;

/**
 * TSPL barcode types.
 */
public enum CodeType {
    CODE_128("128"),
    CODE_128M("128M"),
    EAN_128("EAN128"),
    CODE_39("39"),
    CODE_93("93"),
    EAN_13("EAN13"),
    EAN_8("EAN8"),
    UPCA("UPCA");

    private final String codeType;

    CodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeType() {
        return codeType;
    }
}
