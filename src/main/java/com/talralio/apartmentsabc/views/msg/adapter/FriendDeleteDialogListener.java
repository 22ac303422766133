/*
 * When the dialog's confirm button is pressed, sends the delete request for the chosen friend id
 * through the adapter's UserApi. It passes itself to FriendDeleteResultListener so the reply can
 * find the adapter and the id.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

public class FriendDeleteDialogListener implements CleanCacheDialog.OnDialogSureListener {
    final FriendDeleteClickListener clickListener ;

    public FriendDeleteDialogListener(FriendDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSureClick() {
        FriendListAdapter.getUserApi(clickListener.adapter).deleteFriend(clickListener.friendInfoId,new FriendDeleteResultListener(this));
    }
}
