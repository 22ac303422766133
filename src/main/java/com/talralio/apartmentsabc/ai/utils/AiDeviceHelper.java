/*
 * A lazily created singleton that forwards device questions to PrintManager2, PrinterHelper and
 * AppHelper. Both checkBeforePrint overloads end in PrinterHelper.checkBeforePrint with a null
 * cancel listener. That call replies through onResult only when a device is ready; otherwise, for
 * an Activity, it starts the connect prompt.
 */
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
    public boolean checkConnect(Context context) {
        // The instanceof test runs before the cast, so any non-Activity context gives false, with
        // no cast and no prompt.
        return context instanceof Activity && PrintManager2.getInstance().checkPrintReadyForA4((Activity) context, true);
    }

    public void checkBeforePrint(Context context, Object onCancel, OnCustomItemClickListener<Boolean> onResult) {
        PrinterHelper.getInstance().checkBeforePrint(context, null, onResult);
    }

    public boolean isUnsupportedMachine(Context context) {
        return com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().isUnsupportedMachine();
    }

    public int getDeviceType(Context context) {
        return AppHelper.getMachineType(context);
    }

    // The chat message's print (ChatLongClickHandler): the same check as any other print.
    public void checkBeforePrint(Context context, Object onCancel, PrintChatClickListener onResult) {
        // The cast makes this call pick the OnCustomItemClickListener overload above, not this
        // method again.
        checkBeforePrint(context, onCancel, (OnCustomItemClickListener<Boolean>) onResult);
    }
}
