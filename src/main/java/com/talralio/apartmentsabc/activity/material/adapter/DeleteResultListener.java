package com.talralio.apartmentsabc.activity.material.adapter;

import com.talralio.common.listener.OnResultListsner;

/**
 * Runs after the server delete request finishes.
 */
public class DeleteResultListener implements OnResultListsner {

    final DeleteConfirmListener confirmListener;

    public DeleteResultListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(boolean b) {
        // The row is removed only when the delete succeeded.
        if (b) {
            try {
                // Adapter position minus one is used as the data index. A stale or out-of-range
                // index is printed and ignored.
                confirmListener.clickListener.adapter.remove(confirmListener.clickListener.holder.getAdapterPosition() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
