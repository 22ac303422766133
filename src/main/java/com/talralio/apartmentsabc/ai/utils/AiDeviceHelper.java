package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;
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

    public boolean checkConnect(Context p0) {
        return false;
    }

    public void checkBeforePrint(Context p0, Object p1, OnCustomItemClickListener<Boolean> p2) {
    }

    public boolean isUnsupportedMachine(Context p0) {
        return com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().isUnsupportedMachine();
    }

    public int getDeviceType(Context p0) {
        return 0;
    }

    public void checkBeforePrint(Context p0, Object p1, PrintChatClickListener p2) {
    }
}
