/*
 * Extends IListener with three login outcomes: success carrying a stamp string, plain failure, or
 * a phone still to be bound.
 */
package com.talralio.common.listener.user;

import com.talralio.common.listener.IListener;

public interface OnLoginResultListener extends IListener {

    void onLoginSuccess(String stamp);

    void onLoginFailed();

    void onNeedBindPhone();

}
