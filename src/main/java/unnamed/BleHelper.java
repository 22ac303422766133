/*
 * Singleton that passes a write straight to BleManager.write, which splits data over 20 bytes into
 * packets and reports each packet to the callback.
 */
package unnamed;

import com.clj.fastble.data.BleDevice;

/** Writes to a BLE characteristic (BleManager.write). */
public class BleHelper {
    private static final BleHelper INSTANCE = new BleHelper();

    public static BleHelper getInstance() {
        return INSTANCE;
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        BleManager.getInstance().write(device, service, characteristic, data, callback);
    }
}
