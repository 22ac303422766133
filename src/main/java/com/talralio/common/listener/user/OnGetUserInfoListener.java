/*
 * Hands back a user's detail information as one UserDetailInfo object.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.UserDetailInfo;

public interface OnGetUserInfoListener {

    void onGetUserInfo(UserDetailInfo userInfo);

}
