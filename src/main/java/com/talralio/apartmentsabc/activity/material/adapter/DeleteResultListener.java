package com.talralio.apartmentsabc.activity.material.adapter;

import com.talralio.common.listener.OnResultListsner;

/**
 * Runs after the server delete request finishes.
 */
public class DeleteResultListener implements OnResultListsner {

    final DeleteConfirmListener confirmListener;
    private final int position;

    public DeleteResultListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        this.position = confirmListener.clickListener.holder.getAdapterPosition();
    }

    @Override
    public void onResult(boolean b) {
        // The row is removed only when the delete succeeded.
        if (b) {
            try {
                // Adapter position at confirm time minus one is used as the data index. An
                // out-of-range index is printed and ignored.
                confirmListener.clickListener.adapter.remove(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
