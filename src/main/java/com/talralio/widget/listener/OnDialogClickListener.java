package com.talralio.widget.listener;

/**
 * Buttons of a confirm dialog. Each returns whether the dialog should close.
 */
public interface OnDialogClickListener {

    boolean onSureClick();

    default boolean onCancelClick() {
        return true;
    }
}
