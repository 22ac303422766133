/*
 * Table of font presets for CPCL marks: each constant fixes a horizontal and vertical scale (ex,
 * ey), a family code, a size field that is 0 in every constant, and a line height, and the getters
 * only expose these values.
 */
package com.printer.psdk.cpcl.mark;

public enum Font {
    TSS16(1, 1, 55, 0, 16),  // 55
    TSS20(1, 1, 6, 0, 20),  // 6
    TSS20_MAX1(2, 2, 6, 0, 40),  // 6
    TSS24(1, 1, 24, 0, 24),  // 24
    TSS28(1, 1, 7, 0, 28),  // 7
    TSS32(1, 1, 4, 0, 32),  // 4
    TSS24_MAX1(2, 2, 24, 0, 48),  // 24
    TSS28_MAX1(2, 2, 7, 0, 56),  // 7
    TSS32_MAX1(2, 2, 4, 0, 64),  // 4
    TSS24_MAX2(3, 3, 24, 0, 72),  // 24
    TSS28_MAX2(3, 3, 7, 0, 84),  // 7
    TSS32_MAX2(3, 3, 4, 0, 96);  // 4

    private final int ex;  // x
    private final int ey;  // y
    private final int family;  // 字体样式
    private final int size;  // 字体大小
    /**
     * Equals the numeral in the constant's name times ex, e.g. TSS28_MAX2 gives 28 × 3 = 84 and
     * TSS20_MAX1 gives 20 × 2 = 40.
     */
    private final int height;  // 行高

    Font(int ex, int ey, int family, int size, int height) {
        this.ex = ex;
        this.ey = ey;
        this.family = family;
        this.size = size;
        this.height = height;
    }

    public int getEx() {
        return ex;
    }

    public int getEy() {
        return ey;
    }

    public int getFamily() {
        return family;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }
}
