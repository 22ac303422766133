package com.talralio.apartmentsabc.ai.utils;

import android.app.Activity;
import android.content.Context;

import com.talralio.apartmentsabc.views.print.PrintManager2;

public class AiHelper {
    private static volatile AiHelper instance;

    public static AiHelper getInstance() {
        if (instance == null) {
            synchronized (AiHelper.class) {
                if (instance == null) {
                    instance = new AiHelper();
                }
            }
        }
        return instance;
    }

    /** True when the printer is ready for a print (the same check as the print button's). */
    public boolean isAvailable(Context context) {
        return context instanceof Activity && PrintManager2.getInstance().checkPrintReady((Activity) context);
    }
}
