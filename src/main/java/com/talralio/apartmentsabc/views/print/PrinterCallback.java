package com.talralio.apartmentsabc.views.print;

/**
 * A class with no members; it can only be instantiated or extended.
 */
public class PrinterCallback {
}
