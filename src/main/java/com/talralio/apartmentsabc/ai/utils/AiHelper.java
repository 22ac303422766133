package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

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

    public boolean isAvailable(Context p0) {
        return false;
    }
}
