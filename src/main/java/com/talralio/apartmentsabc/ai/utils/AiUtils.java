package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

public class AiUtils {
    private static volatile AiUtils instance;

    public static AiUtils getInstance() {
        if (instance == null) {
            synchronized (AiUtils.class) {
                if (instance == null) {
                    instance = new AiUtils();
                }
            }
        }
        return instance;
    }

    public String getGradeName(int p0) {
        return "";
    }

    public Object shouldSwitchMachine(Context p0) {
        return null;
    }

    public int getMachineType(Context p0) {
        return 0;
    }
}
