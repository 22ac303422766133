/*
 * Handles a row's delete icon. Cancelable status-5 items go straight to `onCancelCollect`.
 * Otherwise the adapter's shared confirmation dialog is created if needed, given a
 * `SureClickListener` bound to this row, and shown, so confirming deletes this item through the
 * adapter's `MaterialApi`.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.view.View;

import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeleteClickListener implements View.OnClickListener {
    final CollectionListAdapter adapter;
    final MaterialInfoV2 item;
    final BaseViewHolder holder;

    public DeleteClickListener(CollectionListAdapter adapter, MaterialInfoV2 item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (CollectionListAdapter.getCanDelete(adapter) && item.getStatus() == 5 && CollectionListAdapter.getListener(adapter) != null) {
            CollectionListAdapter.getListener(adapter).onCancelCollect(item);
            return;
        }

        if (CollectionListAdapter.getDeleteDialog(adapter) == null) {
            CollectionListAdapter.setDeleteDialog(adapter, new MaterialSureDialog(CollectionListAdapter.getHostContext(adapter)));
        }
        // Set on every click so the shared dialog confirms the row clicked last.
        CollectionListAdapter.getDeleteDialog(adapter).setOnDialogSureClickListener(new SureClickListener(this));

        // A dialog that is already showing is not shown again.
        if (!CollectionListAdapter.getDeleteDialog(adapter).isShowing()) {
            CollectionListAdapter.getDeleteDialog(adapter).show();
        }
    }
}
