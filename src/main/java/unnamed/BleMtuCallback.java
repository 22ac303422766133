package unnamed;

import com.clj.fastble.exception.BleException;

/** MTU change result of BleManager. */
public abstract class BleMtuCallback {
    public void onMtuChanged(int mtu) { }
    public void onSetMTUFailure(BleException exception) { }
}
