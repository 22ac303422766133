/*
 * Opens the delete confirmation for one material row. The dialog is created once per adapter, kept
 * in it and reused, and each click installs a new confirm handler bound to that row's item before
 * showing it.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.common.bean.material.MaterialInfoV2;

class DeleteClickListener implements View.OnClickListener {
    final MaterialList7Adapter adapter;
    final MaterialInfoV2 item;

    DeleteClickListener(MaterialList7Adapter adapter, MaterialInfoV2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(MaterialList7Adapter.getDeleteDialog(adapter) == null)
            MaterialList7Adapter.setDeleteDialog(adapter, new MaterialSureDialog(MaterialList7Adapter.getContext(adapter)));
        // Because the handler is replaced on every click, confirming deletes the item from the
        // most recent click.
        MaterialList7Adapter.getDeleteDialog(adapter).setOnDialogSureClickListener(new DeleteSureListener(this));
        if(!MaterialList7Adapter.getDeleteDialog(adapter).isShowing())
            MaterialList7Adapter.getDeleteDialog(adapter).show();
    }
}
