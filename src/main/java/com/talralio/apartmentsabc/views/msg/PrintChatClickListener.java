/*
 * Runs after the device check started by a long-press print. If PrintManager2 reports the printer
 * ready, the activity's stored long-press bitmap copy is sent to the print screen through
 * LetterActivity.dealPrint.
 */
package com.talralio.apartmentsabc.views.msg;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;

public class PrintChatClickListener implements OnCustomItemClickListener<Boolean> {

    final ChatLongClickHandler handler;

    public PrintChatClickListener(ChatLongClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCustomItemClick(Boolean data) {
        if (PrintManager2.getInstance().checkPrintReady(handler.activity)) {
            LetterActivity.dealPrint(handler.activity, LetterActivity.getBitmap(handler.activity));
        }
    }
}
