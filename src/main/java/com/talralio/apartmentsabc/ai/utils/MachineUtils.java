package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

public class MachineUtils {
    private static volatile MachineUtils instance;

    public static MachineUtils getInstance() {
        if (instance == null) {
            synchronized (MachineUtils.class) {
                if (instance == null) {
                    instance = new MachineUtils();
                }
            }
        }
        return instance;
    }

    public Object shouldSwitchMachine(Context p0) {
        return null;
    }

    public Object shouldSwitchMachineForPrint(Context p0) {
        return null;
    }
}
