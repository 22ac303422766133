/*
 * Shows a delete confirmation dialog for one friend row and, on confirm, hands off to
 * FriendDeleteDialogListener.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.view.View;

import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

/**
 * Confirm-and-delete for one row. The id travels down the chain to FriendDeleteResultListener.
 */
public class FriendDeleteClickListener implements View.OnClickListener {
    /**
     * Package-visible so the dialog and result listeners can reach the adapter and the id.
     */
    final FriendListAdapter adapter;
    final String friendInfoId;

    public FriendDeleteClickListener(FriendListAdapter adapter, String friendInfoId) {
        this.adapter = adapter;
        this.friendInfoId = friendInfoId;
    }

    @Override
    public void onClick(View v) {
        // One dialog per adapter is created lazily and reused for all rows.
        if (FriendListAdapter.getDeleteDialog(adapter) == null) {
            FriendListAdapter.setDeleteDialog(adapter, new CleanCacheDialog(FriendListAdapter.getAdapterContext(adapter)));
        }
        // The confirm listener is replaced on every click, so confirming acts on the row clicked
        // last.
        FriendListAdapter.getDeleteDialog(adapter).setOnDialogSureListener(new FriendDeleteDialogListener(this));
        if (!FriendListAdapter.getDeleteDialog(adapter).isShowing()) {
            FriendListAdapter.getDeleteDialog(adapter).show();
        }
    }
}
