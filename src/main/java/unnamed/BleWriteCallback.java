package unnamed;

import com.clj.fastble.exception.BleException;

/** Write results of BleManager: each packet written, or the failure. */
public abstract class BleWriteCallback {
    public void onWriteSuccess(int current, int total, byte[] justWrite) { }
    public void onWriteFailure(BleException exception) { }
}
