/*
 * Callback extending IListener whose two methods, classId with a UserInfoBean or the bean alone,
 * have empty defaults.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.listener.IListener;

public interface OnGetUserBaseInfoListener extends IListener {

    default void onGetUserClassIdResult(String classId, UserInfoBean bean) {
    }

    default void onGetUserBaseInfoResult(UserInfoBean bean) {
    }
}
