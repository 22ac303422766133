/*
 * Integer status codes 1 to 6 for the printer's state; codes 1 to 4 match those documented for the
 * status callback.
 */
package com.talralio.apartmentsabc.views.print.model;

public class PrinterStatus {

    /**
     * 打印机状态码
     *          * 1代表正常
     *          * 2代表打印中
     *          * 3代表开盖
     *          * 4代表缺纸
     *          * 5代表低电量
     *          * 6代表过热
     * **/
    public static final int FINE = 1;
    public static final int PRINTING = 2;
    public static final int OPEN_COVER = 3;
    public static final int MISSING_PAPER = 4;
    public static final int LOW_POWER = 5;
    public static final int OVER_HEATED = 6;
}
