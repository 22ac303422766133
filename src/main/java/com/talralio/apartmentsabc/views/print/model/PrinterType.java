/*
 * Enum of print-head resolution labels for printer models.
 */
package com.talralio.apartmentsabc.views.print.model;

public enum PrinterType {
    /**型号打印头的分辨率*/
    IP200, IP300, IP303, IP320, IP330
}
