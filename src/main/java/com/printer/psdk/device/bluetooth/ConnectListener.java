/*
 * Callbacks for a Bluetooth connection: raw state changes, failure with the target address and
 * cause, and success.
 */
package com.printer.psdk.device.bluetooth;

import android.bluetooth.BluetoothDevice;

import unnamed.ConnectedDevice;

public interface ConnectListener {
    void onConnectionStateChanged(BluetoothDevice device, int state);

    void onConnectFail(String address, Throwable cause);

    void onConnectSuccess(ConnectedDevice device);
}
