package unnamed;

/** Connection events of BleManager (BleGattCallback) under another name. */
public abstract class BleConnectCallback extends BleGattCallback {
}
