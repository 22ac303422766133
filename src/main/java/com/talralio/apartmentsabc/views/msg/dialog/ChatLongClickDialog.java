/*
 * Shows a long-press menu for a chat record with resend, send-to-other, delete and print rows.
 * initView binds all four rows to onClick, which forwards the tapped row to the registered
 * listener and then dismisses. updateVisibility reads the two row fields that initView fills, so
 * it must run after initView and before the dialog is shown for the record in question.
 */
package com.talralio.apartmentsabc.views.msg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.user.ChatRecordData;

import unnamed.BaseDialog;

public class ChatLongClickDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Only these two rows are toggled by updateVisibility; nothing in this class hides delete or
     * print.
     */
    public LinearLayout resendLayout, sendOtherLayout;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_longclick;
    }

    @Override
    public void initView() {
        resendLayout = findViewById(R.id.dcl_resend);
        sendOtherLayout = findViewById(R.id.dcl_send_other);


        resendLayout.setOnClickListener(this);
        sendOtherLayout.setOnClickListener(this);
        findViewById(R.id.dcl_delete).setOnClickListener(this);
        findViewById(R.id.dcl_print).setOnClickListener(this);
    }

    /**
     * A sender sees neither row; otherwise exactly one shows: resend when the record id is "-100",
     * send-other for any other id, so id "42" shows send-other and hides resend.
     */
    public void updateVisibility(boolean isSender, ChatRecordData record){

        if(isSender) {
            resendLayout.setVisibility(View.GONE);
            sendOtherLayout.setVisibility(View.GONE);
        }else {
            String type = record.getId();

            resendLayout.setVisibility(type.equals("-100")?View.VISIBLE:View.GONE);
            sendOtherLayout.setVisibility(type.equals("-100")?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Returning here also skips dismiss(), so with no listener a tap leaves the dialog open.
        if(listener==null)
            return;

        switch (v.getId()){

            case R.id.dcl_resend:
                listener.onReSend();
                break;

            case R.id.dcl_send_other:
                listener.onSendOther();
                break;

            case R.id.dcl_delete:
                listener.onChatDelete();
                break;

            case R.id.dcl_print:
                listener.onPrintClick();
                break;
        }

        dismiss();
    }

    public OnChatLongClickListener listener;

    public void setOnChatLongClickListener(OnChatLongClickListener l){
        listener = l;
    }

    public interface OnChatLongClickListener{

        void onReSend();

        void onSendOther();

        void onChatDelete();

        void onPrintClick();
    }

    public ChatLongClickDialog(@NonNull Context context) {
        super(context);
    }
}
