package unnamed;

import android.app.Application;

import com.clj.fastble.data.BleScanState;

/** BleManager under its short (minified) names: m getInstance, u init, i enableLog, v initScanRule, s scan state, B scan, b cancelScan, f disconnectAllDevice. */
public class uz extends BleManager {
    public static uz m() {
        return (uz) getInstance(); // the one BleManager: the minified and the plain names are the same class
    }

    public void u(Application app) { init(app); }
    public uz i(boolean enable) { enableLog(enable); return this; }
    public uz F(int count, long intervalMillis) { setReConnectCount(count, intervalMillis); return this; }
    public uz C(long millis) { setConnectOverTime(millis); return this; }
    public void v(c00 config) { initScanRule(config); }
    public BleScanState s() { return getScanState(); }
    public void B(b00 callback) { scan(callback); }
    public void b() { cancelScan(); }
}
