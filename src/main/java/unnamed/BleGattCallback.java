/*
 * Listener base for BleManager.connect: every event method is an empty default. connect calls
 * onStartConnect first and then onConnectSuccess or onConnectFail, and onDisConnected comes later
 * for a link that had connected.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/** Connection events of BleManager; override the ones needed. */
public abstract class BleGattCallback {
    public void onStartConnect() { }
    public void onConnectFail(BleDevice bleDevice, BleException exception) { }
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) { }
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) { }
}
