package com.talralio.apartmentsabc.ai.utils;

import android.app.Activity;
import android.content.Context;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.msg.PrintChatClickListener;

public class AiDeviceHelper {
    private static volatile AiDeviceHelper instance;

    public static AiDeviceHelper getInstance() {
        if (instance == null) {
            synchronized (AiDeviceHelper.class) {
                if (instance == null) {
                    instance = new AiDeviceHelper();
                }
            }
        }
        return instance;
    }

    /** Whether the A4 printer is ready; if not, the connect prompt shows. */
    public boolean checkConnect(Context p0) {
        return p0 instanceof Activity && PrintManager2.getInstance().checkPrintReadyForA4((Activity) p0, true);
    }

    public void checkBeforePrint(Context p0, Object p1, OnCustomItemClickListener<Boolean> p2) {
        PrinterHelper.getInstance().checkBeforePrint(p0, null, p2);
    }

    public boolean isUnsupportedMachine(Context p0) {
        return com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().isUnsupportedMachine();
    }

    public int getDeviceType(Context p0) {
        return AppHelper.getMachineType(p0);
    }

    // The chat message's print (ChatLongClickHandler): the same check as any other print.
    public void checkBeforePrint(Context p0, Object p1, PrintChatClickListener p2) {
        checkBeforePrint(p0, p1, (OnCustomItemClickListener<Boolean>) p2);
    }
}
