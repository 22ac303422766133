package unnamed;

import com.clj.fastble.exception.BleException;

/** Notification events of BleManager; override the ones needed. */
public abstract class BleNotifyCallback {
    public void onNotifySuccess() { }
    public void onNotifyFailure(BleException exception) { }
    public void onCharacteristicChanged(byte[] data) { }
}
