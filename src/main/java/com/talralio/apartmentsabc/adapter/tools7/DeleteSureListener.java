/*
 * Runs when the user confirms deletion. It sends the delete request for the clicked item's id
 * through the adapter's MaterialApi, then returns true right away, before the request completes.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import com.talralio.widget.listener.OnDialogSureClickListener;

class DeleteSureListener implements OnDialogSureClickListener{
    final DeleteClickListener clickListener;

    DeleteSureListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSureClick() {
            MaterialList7Adapter.getApi(clickListener.adapter).deleteMaterial(clickListener.item.getId(), new DeleteResultListener(this));
        return true;
    }
}
