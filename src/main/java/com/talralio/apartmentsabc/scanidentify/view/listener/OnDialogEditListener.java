/*
 * Callback from a name-editing dialog, carrying a save flag and a file name.
 */
package com.talralio.apartmentsabc.scanidentify.view.listener;

public interface OnDialogEditListener {
    boolean onDialogEdit(boolean isSave, String fileName);
}
