package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

/** The printer checks of PrinterHelper under the name the PLP screens call. */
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

    public boolean isMachineReady(Context p0) {
        return PrinterHelper.getInstance().isMachineReady(p0);
    }

    public boolean checkDeviceAvailable(Context p0) {
        return PrinterHelper.getInstance().checkDeviceAvailable(p0);
    }
}
