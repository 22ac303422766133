/*
 * Integer codes naming printer models, grouped into label printers and A4-size printers, with
 * DEV_NONE as -1 for no device. Codes are mostly sequential but do not follow declaration order: 6
 * is DEV_A3_200, declared at the end of the A4 group, so a range check such as code >= DEV_A4_203
 * would not match it.
 */
package com.talralio.apartmentsabc.views.print.model;

public class DeviceType {
    /**
     * 标签打印机
     **/
    public static final int DEV_A6_200 = 0;
    public static final int DEV_A6_200_LOW = 1;
    public static final int DEV_A6_300 = 2;
    public static final int DEV_A6_300_LOW = 3;
    public static final int DEV_A8_200 = 4;
    public static final int DEV_A8_300 = 5;
    /**
     * Code 6 is skipped here; it belongs to DEV_A3_200 further down.
     */
    public static final int DEV_A9_200 = 7;
    public static final int DEV_A9_200_INNER = 8;
    public static final int DEV_A9_300 = 9;
    public static final int DEV_A9_300_INNER = 10;
    public static final int DEV_A9_GRAY = 11;
    public static final int DEV_A9_GRAY_INNER = 12;
    public static final int DEV_PRT_300 = 13;
    public static final int DEV_A9S_300 = 14;
    public static final int DEV_A9S_200_INNER = 15;
    public static final int DEV_Q9S_300 = 16;
    public static final int DEV_Q9S_200_INNER = 17;
    public static final int DEV_Q7PRO_300 = 18;
    public static final int DEV_Q7_200 = 19;
    public static final int DEV_C6_203 = 20;
    public static final int DEV_L1PRO_203 = 21;
    public static final int DEV_L1_203 = 22;

    //A9  MAX  300
    public static final int DEV_A9SMAX_300 = 23;
    public static final int DEV_A9SMAX_300_INNER = 24;
    public static final int DEV_A9SMAX_300_OUTER = 25;

    //A9  MAX  203
    public static final int DEV_A9MAX_203 = 26;
    public static final int DEV_A9MAX_203_INNER = 27;
    public static final int DEV_A9MAX_203_OUTER = 28;

    //C6  300
    public static final int DEV_C6_300 = 29;

    //Q10  300
    public static final int DEV_Q10_300 = 30;
    public static final int DEV_Q10_300_INNER = 31;
    public static final int DEV_Q10_300_OUTER = 32;
    public static final int DEV_Q9_Pro_300 = 33;
    public static final int DEV_Q9_Pro_300_INNER = 34;

    /**
     * A4打印机
     **/
    public static final int DEV_A4_203 = 35;
    public static final int DEV_A4_304 = 36;
    public static final int DEV_A3_203 = 37;
    public static final int DEV_A3_203_INNER = 38;
    public static final int DEV_A3X_304 = 39;
    public static final int DEV_A3X_304_INNER = 40;
    /**
     * Sits in the A4 printer group despite its low value of 6, between DEV_A8_300 (5) and
     * DEV_A9_200 (7).
     */
    public static final int DEV_A3_200 = 6;
    public static final int DEV_A3_300 = 41;
    /**
     * Sentinel -1, outside every model code from 0 to 41.
     */
    public final static int DEV_NONE = -1;
}
