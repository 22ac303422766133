package com.talralio.apartmentsabc.v2.adapter;

import com.talralio.common.listener.OnResultListsner;

public class DeleteResultListener implements OnResultListsner {
    final SureClickListener sureClickListener;
    private final int position;

    public DeleteResultListener(SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        this.position = sureClickListener.deleteClickListener.holder.getAdapterPosition();
    }

    @Override
    public void onResult(boolean success) {
        // The row is removed only on success. A failed delete leaves the list unchanged.
        if (success) {
            try {
                // Position is read when the listener is created and shifted down by one. An
                // out-of-range index is caught and only logged.
                sureClickListener.deleteClickListener.adapter.remove(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
