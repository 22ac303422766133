/*
 * Receives the outcome of a delete request. On success it follows the confirm handler back to the
 * click listener and removes that item from its adapter. A failed result leaves the list
 * unchanged.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import com.talralio.common.listener.OnResultListsner;

class DeleteResultListener implements OnResultListsner{
    final DeleteSureListener sureListener;

    public DeleteResultListener(DeleteSureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if(isSuccess) {
            try {
                sureListener.clickListener.adapter.remove(sureListener.clickListener.item);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
