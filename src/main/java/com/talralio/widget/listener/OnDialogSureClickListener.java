package com.talralio.widget.listener;

/**
 * The confirm button of a dialog; returns whether the dialog should close.
 */
public interface OnDialogSureClickListener {

    boolean onSureClick();
}
