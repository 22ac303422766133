/*
 * Extends IListener and reports only whether a user info update succeeded.
 */
package com.talralio.common.listener.user;

import com.talralio.common.listener.IListener;

public interface OnUpdateUserInfoListener extends IListener {

    void onUpdateResult(boolean isSuccess);

}
