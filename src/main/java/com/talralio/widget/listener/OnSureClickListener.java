package com.talralio.widget.listener;

/**
 * The confirm button of a dialog.
 */
public interface OnSureClickListener {

    void onSureClick();
}
