package com.talralio.common.api;

import android.content.Context;

/**
 * The A4 Wi-Fi client under the name the device list uses; requestDeviceList is A4WifiClient's.
 */
public class DeviceListApi extends A4WifiClient {

    public DeviceListApi(Context context) {
        super(context);
    }
}
