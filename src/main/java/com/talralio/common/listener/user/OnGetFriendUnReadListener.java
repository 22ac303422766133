/*
 * Hands back unread-friend data as a single FriendUnRead object through one callback.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.FriendUnRead;

public interface OnGetFriendUnReadListener {

    void onGetFriendUnRead(FriendUnRead friendUnRead);

}
