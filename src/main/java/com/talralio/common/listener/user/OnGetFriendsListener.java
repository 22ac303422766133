/*
 * Extends IListener and delivers the fetched friends as one list of FriendInfo entries.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetFriendsListener extends IListener {

    void onGetFriends(List<FriendInfo> friendInfo);

}
