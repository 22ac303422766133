/*
 * Status callbacks for printing; every method has an empty default body, so implementers override
 * only the overloads they need.
 */
package com.talralio.apartmentsabc.views.print.listener;

public interface OnPrintStatusListener {
    default void onPrintStatus(String printerType) {
    }

    default void onPrintStatus(boolean isSuccess) {

    }

    default void onPrintStatus(boolean isSuccess, String content) {

    }

    /**
     * 返回true为a4新型号5990417,返回false为老型号5990416
     */
    default void onQueryCmb5990417Type(boolean isSuccess) {

    }
}
