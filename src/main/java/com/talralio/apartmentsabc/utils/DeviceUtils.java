/*
 * Returns the machine type by passing the context straight to AppHelper.getMachineType.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class DeviceUtils {

    public static int getMachineType(Context context) {
        return AppHelper.getMachineType(context);
    }
}
