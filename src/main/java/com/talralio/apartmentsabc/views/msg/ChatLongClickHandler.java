/*
 * Carries out the long-press menu actions for one chat record, holding the activity, the row
 * position, the record and which side it sits on. Forwarding opens ChangeSendActivity and
 * resending goes back to the activity. Deleting goes through the activity's shared dialog, then
 * DeleteChatSureListener, then DeleteChatResultListener. Printing goes either through onOpenPrint
 * or through a device check and then PrintChatClickListener.
 */
package com.talralio.apartmentsabc.views.msg;

import android.content.Intent;

import com.talralio.apartmentsabc.ai.utils.AiDeviceHelper;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.apartmentsabc.views.msg.dialog.ChatLongClickDialog;
import com.talralio.common.bean.user.ChatRecordData;

public class ChatLongClickHandler implements ChatLongClickDialog.OnChatLongClickListener {

    /**
     * These are fixed for one press; LetterActivity builds a new handler on each long press.
     */
    final LetterActivity activity;
    final int position;
    final ChatRecordData data;
    final boolean isLeft;

    public ChatLongClickHandler(LetterActivity activity, int position, ChatRecordData data, boolean isLeft) {
        this.activity = activity;
        this.position = position;
        this.data = data;
        this.isLeft = isLeft;
    }

    @Override
    public void onSendOther() {
        Intent intent = new Intent(activity, ChangeSendActivity.class);
        intent.putExtra("chat_content_url", data.getContent());
        activity.startActivity(intent);
    }

    @Override
    public void onReSend() {
        activity.onResendClick(position, data);
    }

    @Override
    public void onChatDelete() {
        // The delete dialog is stored on the activity, created the first time it is needed and
        // reused afterwards.
        if (LetterActivity.getDelDialog(activity) == null) {
            LetterActivity.setDelDialog(activity, new CleanCacheDialog(activity));
        }
        // The listener is replaced on every delete, so confirming deletes this handler's record
        // and not an earlier one.
        LetterActivity.getDelDialog(activity).setOnDialogSureListener(new DeleteChatSureListener(this));
        if (!LetterActivity.getDelDialog(activity).isShowing()) {
            LetterActivity.getDelDialog(activity).show();
        }
    }

    @Override
    public void onPrintClick() {
        // Left items with status 0 print the record through onOpenPrint; every other case prints
        // the long-press bitmap copy, and only while that copy is still unrecycled.
        if (isLeft && data.getStatus() == 0) {
            activity.onOpenPrint(position, data);
        } else {
            if (LetterActivity.getBitmap(activity) != null && !LetterActivity.getBitmap(activity).isRecycled()) {
                AiDeviceHelper.getInstance().checkBeforePrint(activity, null, new PrintChatClickListener(this));
            }
        }
    }
}
