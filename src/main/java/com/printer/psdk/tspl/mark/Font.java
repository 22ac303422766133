package com.printer.psdk.tspl.mark;

/**
 * TSPL font names as the printer knows them.
 */
public enum Font {
    TSS16("TSS16.BF2"),
    TSS20("TSS20.BF2"),
    TSS24("TSS24.BF2"),
    TSS32("TSS32.BF2");

    private final String font;

    Font(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
