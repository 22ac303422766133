// Stand-in for the label-printer SDK's ConnectStatus (the SDK's MyBluetoothDevice is in the
// project): connection state of a Bluetooth device.
package com.example.sdk.BtUpdate;

public enum ConnectStatus {
    STATUS_DISCONNECTED
}
