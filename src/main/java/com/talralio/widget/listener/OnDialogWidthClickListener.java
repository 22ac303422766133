package com.talralio.widget.listener;

/**
 * The confirm button of a dialog that picks a number (a width or a type).
 */
public interface OnDialogWidthClickListener {

    void onSureClick(int width);
}
