/*
 * Declares one callback that passes an IsNewUserBean to the implementer, and extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.IListener;

/**
 * 判断是否新用户
 */

public interface OnIsNewUserListener extends IListener {

    void onIsNewUser(IsNewUserBean isNewUserBean);
}
