/*
 * When the password popup reports completed input, this reports index 3 with TRUE to the handler's
 * listener, finishing the password path.
 */
package com.talralio.apartmentsabc.utils;

import com.talralio.apartmentsabc.views.dialog.CustomGuardianInputPswPopup;

public class PasswordInputListener implements CustomGuardianInputPswPopup.OnInputListener {
    final LockResultHandler handler;

    public PasswordInputListener(LockResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onInputComplete() {
        handler.listener.onCustomItemClick(3, Boolean.TRUE);
    }
}
