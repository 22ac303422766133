/*
 * Reports only whether deleting a friend succeeded, with no message or data.
 */
package com.talralio.common.listener.user;

public interface OnDeleteFriendListener {

    void onDeleteFriend(boolean isSuccess);

}
