/*
 * A lazily created singleton whose three readers return fixed values whatever their input: an
 * empty grade name, a null switch answer and machine type 0.
 */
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

    public String getGradeName(int classId) {
        return "";
    }

    public Object shouldSwitchMachine(Context context) {
        return null;
    }

    public int getMachineType(Context context) {
        return 0;
    }
}
