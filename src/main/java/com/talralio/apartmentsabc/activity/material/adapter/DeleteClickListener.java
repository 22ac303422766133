/*
 * Handles a tap on a row's delete icon by showing the adapter's shared confirmation dialog,
 * creating it on first use. It points the dialog's confirm action at a DeleteConfirmListener bound
 * to this item and holder.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.view.View;

import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeleteClickListener implements View.OnClickListener {

    final MaterialListAdapter adapter;
    final MaterialInfoV2 item;
    final BaseViewHolder holder;

    public DeleteClickListener(MaterialListAdapter adapter, MaterialInfoV2 item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getDeleteDialog(adapter) == null) {
            adapter.setDeleteDialog(adapter, new MaterialSureDialog(adapter.getContext(adapter)));
        }
        // The confirm listener is replaced on every tap, so confirming always acts on the row
        // tapped last, and show is skipped when the dialog is already visible.
        adapter.getDeleteDialog(adapter).setOnDialogSureClickListener(new DeleteConfirmListener(this));
        if (!adapter.getDeleteDialog(adapter).isShowing()) {
            adapter.getDeleteDialog(adapter).show();
        }
    }

}
