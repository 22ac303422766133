/*
 * Handles the server's reply to a friend delete by removing that friend's row from the adapter on
 * success.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.text.TextUtils;

import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.listener.user.OnDeleteFriendListener;

import java.util.List;

public class FriendDeleteResultListener implements OnDeleteFriendListener {

    final FriendDeleteDialogListener dialogListener;

    public FriendDeleteResultListener(FriendDeleteDialogListener dialogListener) {

        this.dialogListener = dialogListener;
    }

    @Override
    public void onDeleteFriend(boolean result) {
        // A false result leaves the list unchanged, and no message is shown.
        if (result) {
            // The deleted friend's row is looked up when the reply arrives, and nothing is removed
            // if it is gone.
            List<FriendInfo> data = dialogListener.clickListener.adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getId(), dialogListener.clickListener.friendInfoId)) {
                    dialogListener.clickListener.adapter.remove(i);
                    // Stops at the first match, so if two rows share the id only the first is
                    // removed.
                    return;
                }
            }
        }
    }
}
