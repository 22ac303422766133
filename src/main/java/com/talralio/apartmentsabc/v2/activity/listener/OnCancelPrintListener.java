/*
 * Declares a single no-argument callback, onCancelPrint, for listeners to implement.
 */
package com.talralio.apartmentsabc.v2.activity.listener;

public interface OnCancelPrintListener {
    void onCancelPrint();
}
