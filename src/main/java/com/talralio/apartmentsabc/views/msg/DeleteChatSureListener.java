/*
 * Middle step of the delete chain: on confirm it asks the server to delete the pressed record by
 * its id in the current friend's chat. The outcome goes to DeleteChatResultListener.
 */
package com.talralio.apartmentsabc.views.msg;

import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

public class DeleteChatSureListener implements CleanCacheDialog.OnDialogSureListener {

    final ChatLongClickHandler handler;

    public DeleteChatSureListener(ChatLongClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSureClick() {
        LetterActivity.getUserApi(handler.activity).deleteChatMessages(LetterActivity.getFriendId(handler.activity)
                , handler.data.getId(), new DeleteChatResultListener(this));
    }
}
