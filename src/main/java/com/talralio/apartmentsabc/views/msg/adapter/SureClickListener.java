/*
 * Runs when the delete dialog is confirmed: it asks the adapter's UserApi to delete the clicked
 * friend, with a callback that removes the row on success.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

public class SureClickListener implements CleanCacheDialog.OnDialogSureListener {
    final DeleteClickListener clickListener;
    public SureClickListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSureClick() {
        FriendPassListAdapter.getUserApi(clickListener.adapter).deleteFriend(clickListener.friendInfo.getId(), new DeleteFriendCallback(SureClickListener.this));
    }
}
