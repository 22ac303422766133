package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

public class MachineHelper {
    private static volatile MachineHelper instance;

    public static MachineHelper getInstance() {
        if (instance == null) {
            synchronized (MachineHelper.class) {
                if (instance == null) {
                    instance = new MachineHelper();
                }
            }
        }
        return instance;
    }

    public Object isMachineReady(Context p0) {
        return null;
    }

    public Object checkDeviceAvailable(Context p0) {
        return null;
    }
}
