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

    /** Whether the user must switch to another machine first; no machine rule is known, so never. */
    public boolean shouldSwitchMachine(Context context) {
        return false;
    }

    public boolean shouldSwitchMachineForPrint(Context context) {
        return shouldSwitchMachine(context);
    }
}
