// Stand-in for a Bluetooth LE companion device (tutoring pen, vocabulary card, fingerprint cup): it
// advertises its name and a service UUID to the app's BLE scans (Robolectric's BluetoothLeScanner shadow).
package devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class GattDevice extends Devices.Device {
    GattDevice(String kind, String name, BluetoothDevice bt) {
        super(kind, name, bt);
    }

    @Override
    boolean classic() {
        return false;
    }

    /** Advertising data: flags, the complete local name and one 16-bit service UUID (FFF0). */
    void advertise(BluetoothAdapter adapter) {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(2);
        ad.write(0x01);
        ad.write(0x06);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ad.write(n.length + 1);
        ad.write(0x09);
        ad.write(n, 0, n.length);
        ad.write(3);
        ad.write(0x03);
        ad.write(0xf0);
        ad.write(0xff);
        ScanRecord record = ScanRecord.parseFromBytes(ad.toByteArray());
        ScanResult result = new ScanResult(bt, record, -50, System.nanoTime());
        Devices.call(Devices.shadow(adapter.getBluetoothLeScanner()), "addScanResult", result);
    }
}
