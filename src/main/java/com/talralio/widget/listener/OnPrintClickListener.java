package com.talralio.widget.listener;

/**
 * The print button of a header view.
 */
public interface OnPrintClickListener {

    void onPrintClick();
}
