/*
 * Reports an add-friend result as a success flag plus a message string.
 */
package com.talralio.common.listener.user;

public interface OnAddFriendListener {

    void onAddFriend(boolean isSuccess, String msg);

}
