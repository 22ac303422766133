/*
 * Extends IListener and delivers TenFriendData entries as a list, paired with a review string.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.TenFriendData;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetTenFriendsListener extends IListener {

    void onGetTenFriends(List<TenFriendData> tenFriendData, String review);

}
