/*
 * Empty default handlers for scan start, each found device, ongoing results and the finished list;
 * subclasses override only the events they use.
 */
package unnamed;

import android.bluetooth.le.ScanResult;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/** Scan events of BleManager; override the ones needed. */
public abstract class BleScanCallback {
    public void onScanStarted(boolean success) { }
    public void onLeScan(BleDevice bleDevice, ScanResult scanResult) { }
    public void onScanning(BleDevice bleDevice, ScanResult scanResult) { }
    public void onScanFinished(List<BleDevice> scanResultList) { }
}
