/*
 * Declares a single no-argument callback, onSureClick, for listeners to implement.
 */
package com.talralio.apartmentsabc.views.dialog;

public interface DeleteFriendDialog$OnDialogSureListener {
    void onSureClick();
}
