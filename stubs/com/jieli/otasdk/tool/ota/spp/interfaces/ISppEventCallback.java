// Stand-in for JieLi OTA SDK's ISppEventCallback: Bluetooth classic (SPP) discovery, connection
// and data events.
package com.jieli.otasdk.tool.ota.spp.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface ISppEventCallback {
    void onAdapterChange(boolean isOn);

    void onDiscoveryDeviceChange(boolean isDiscovery);

    void onDiscoveryDevice(BluetoothDevice device, int rssi);

    void onSppConnection(BluetoothDevice device, UUID uuid, int status);

    void onReceiveSppData(BluetoothDevice device, UUID uuid, byte[] data);
}
