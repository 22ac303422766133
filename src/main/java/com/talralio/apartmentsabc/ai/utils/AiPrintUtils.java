package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

public class AiPrintUtils {
    private static volatile AiPrintUtils instance;

    public static AiPrintUtils getInstance() {
        if (instance == null) {
            synchronized (AiPrintUtils.class) {
                if (instance == null) {
                    instance = new AiPrintUtils();
                }
            }
        }
        return instance;
    }

    public Object isPrintAllowed(Context p0) {
        return null;
    }

    public int getMachineType(Context p0) {
        return 0;
    }

    public boolean checkDeviceAvailable(Context p0) {
        return false;
    }
}
