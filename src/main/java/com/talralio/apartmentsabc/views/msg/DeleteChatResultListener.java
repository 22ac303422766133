/*
 * Last step of the delete chain: after a successful server delete it removes the pressed row from
 * the activity's adapter. The size check skips the removal if the list no longer reaches that
 * position.
 */
package com.talralio.apartmentsabc.views.msg;

import com.talralio.common.listener.OnResultListsner;

public class DeleteChatResultListener implements OnResultListsner {

    final DeleteChatSureListener sureListener;

    public DeleteChatResultListener(DeleteChatSureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            if (LetterActivity.getAdapter(sureListener.handler.activity).getData().size() > sureListener.handler.position) {
                LetterActivity.getAdapter(sureListener.handler.activity).remove(sureListener.handler.position);
            }
        }
    }
}
