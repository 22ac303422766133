/*
 * A lazily created singleton. isMachineReady gives PrinterHelper's mismatch test, which is true
 * when the stored connected type differs from the current one. checkDeviceAvailable is true when a
 * device is connected or a Wi-Fi device is stored.
 */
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

    public boolean isMachineReady(Context context) {
        return PrinterHelper.getInstance().isMachineReady(context);
    }

    public boolean checkDeviceAvailable(Context context) {
        return PrinterHelper.getInstance().checkDeviceAvailable(context);
    }
}
