/*
 * Hands back the result of a friend lookup as one CheckFriendData object.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.CheckFriendData;

public interface OnFindFriendListener {

    void onFindFriend(CheckFriendData checkFriendData);

}
