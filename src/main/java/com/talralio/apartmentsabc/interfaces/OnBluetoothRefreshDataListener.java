/*
 * Callbacks for GATT connection state, Wi-Fi list results, service discovery, each scanned device
 * as a key-value map, and the end of a scan.
 */
package com.talralio.apartmentsabc.interfaces;

import android.bluetooth.BluetoothGatt;

import java.util.Map;

public interface OnBluetoothRefreshDataListener{


    void connectStatus(BluetoothGatt gatt, int reason);

    void onWifiListCallback(BluetoothGatt gatt, int reason);

    void onServicesDiscovered();

    void getBluetoothDevice(Map<String, Object> map);


    void scanFinished();
}
