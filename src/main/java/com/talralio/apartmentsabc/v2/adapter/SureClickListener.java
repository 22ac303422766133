package com.talralio.apartmentsabc.v2.adapter;

import com.talralio.widget.listener.OnDialogSureClickListener;

/**
 * Confirms a delete from the adapter's shared dialog. It asks the adapter's `MaterialApi` to
 * delete the row's material by id, with a `DeleteResultListener` that removes the row on success.
 */
public class SureClickListener implements OnDialogSureClickListener {
    final DeleteClickListener deleteClickListener;

    public SureClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public boolean onSureClick() {
        CollectionListAdapter.getApi(deleteClickListener.adapter).deleteMaterial(deleteClickListener.item.getId(), new DeleteResultListener(this));
        return true;
    }
}
