package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class DeviceUtils {

    public static int getMachineType(Context p0) {
        return AppHelper.getMachineType(p0);
    }
}
