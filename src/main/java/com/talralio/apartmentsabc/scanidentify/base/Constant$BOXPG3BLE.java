/*
 * UUID strings for one BLE service and two characteristics. The service UUID is custom, while both
 * characteristic UUIDs use the Bluetooth base form.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$BOXPG3BLE {

    /*============特征值  BOXPG3============*/
    // 通道1
    String SERVICE_WIFI_CONFIG_UUID = "0000e0ff-3c17-d293-8e48-14fe2e4da212";
    // 通道2_1
    String CHAR_WIFI_CONFIG_DATA_RETURN_UUID2 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    // 通道2_2
    String CHAR_WIFI_CONFIG_DATA_WRITE_UUID2 = "0000ffe9-0000-1000-8000-00805f9b34fb";

}
