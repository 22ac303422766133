/*
 * Opens the shared delete confirmation for one friend row. The adapter's dialog is created on
 * first use and then kept. Its confirm listener is replaced on every click, so confirming acts on
 * the friend clicked last. The dialog is shown only if it is not already visible.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.view.View;

import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.common.bean.user.FriendInfo;

public class DeleteClickListener implements View.OnClickListener {
    final FriendPassListAdapter adapter;
    final FriendInfo friendInfo;
    public DeleteClickListener(FriendPassListAdapter adapter, FriendInfo friendInfo) {
        this.adapter = adapter;
        this.friendInfo = friendInfo;
    }
    @Override
    public void onClick(View v) {
        if (FriendPassListAdapter.getDelDialog(adapter) == null) {
            FriendPassListAdapter.setDelDialog(adapter, new CleanCacheDialog(FriendPassListAdapter.getAdapterContext(adapter)));
        }
        FriendPassListAdapter.getDelDialog(adapter).setOnDialogSureListener(new SureClickListener(DeleteClickListener.this));
        if (!FriendPassListAdapter.getDelDialog(adapter).isShowing()) {
            FriendPassListAdapter.getDelDialog(adapter).show();
        }
    }
}
