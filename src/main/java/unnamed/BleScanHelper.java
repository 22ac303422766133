/*
 * Eager singleton with no state of its own that forwards each call to BleManager's shared
 * instance; stopScan and cancelScan make the same call, and disconnect drops every device.
 */
package unnamed;

import com.clj.fastble.data.BleScanState;

/** BLE scan control (BleManager) under another name. */
public class BleScanHelper {
    private static final BleScanHelper INSTANCE = new BleScanHelper();

    public static BleScanHelper getInstance() {
        return INSTANCE;
    }

    public BleScanState getScanState() { return BleManager.getInstance().getScanState(); }
    public void stopScan() { BleManager.getInstance().cancelScan(); }
    public void cancelScan() { BleManager.getInstance().cancelScan(); }
    public void disconnect() { BleManager.getInstance().disconnectAllDevice(); }
}
