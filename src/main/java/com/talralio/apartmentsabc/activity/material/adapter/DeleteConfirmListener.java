/*
 * On confirmation, asks the adapter's MaterialApi to delete this item by id; the
 * DeleteResultListener built here records the holder's position at that moment and removes the row
 * on success.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import com.talralio.widget.listener.OnDialogSureClickListener;

public class DeleteConfirmListener implements OnDialogSureClickListener {

   final  DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSureClick() {
        clickListener.adapter.getApi(clickListener.adapter).deleteMaterial(clickListener.item.getId(), new DeleteResultListener(this));
        return true;
    }
}
