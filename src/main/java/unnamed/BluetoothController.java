/*
 * Eager singleton wrapper over BleManager's shared instance, holding no state; both stopScan and
 * cancelScan call cancelScan, and disconnect calls disconnectAllDevice, dropping every connected
 * device.
 */
package unnamed;

import com.clj.fastble.data.BleScanState;

/** BLE scan control (BleManager) under another name. */
public class BluetoothController {
    private static final BluetoothController INSTANCE = new BluetoothController();

    public static BluetoothController getInstance() {
        return INSTANCE;
    }

    public BleScanState getScanState() { return BleManager.getInstance().getScanState(); }
    public void stopScan() { BleManager.getInstance().cancelScan(); }
    public void cancelScan() { BleManager.getInstance().cancelScan(); }
    public void disconnect() { BleManager.getInstance().disconnectAllDevice(); }
}
