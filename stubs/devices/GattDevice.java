// Stand-in for a Bluetooth LE companion device (fingerprint cup, tutoring pen, vocabulary card): it
// advertises its name and a service UUID to the app's BLE scans (Robolectric's BluetoothLeScanner shadow)
// and, when the app opens GATT to it (Robolectric's BluetoothGatt shadow), offers the standard Device
// Information service (serial number, firmware revision), the Battery service (level from `device battery N`)
// and a data service FFF0 whose writes (FFF1) it prints on the console.
package devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class GattDevice extends Devices.Device {
    static final UUID DEVICE_INFO = uuid16(0x180a);
    static final UUID SERIAL = uuid16(0x2a25);
    static final UUID FIRMWARE = uuid16(0x2a26);
    static final UUID BATTERY = uuid16(0x180f);
    static final UUID BATTERY_LEVEL = uuid16(0x2a19);
    static final UUID DATA = uuid16(0xfff0);
    static final UUID DATA_WRITE = uuid16(0xfff1);
    static final UUID DATA_NOTIFY = uuid16(0xfff2);
    static final UUID CCC = uuid16(0x2902);

    GattDevice(String kind, String name, BluetoothDevice bt) {
        super(kind, name, bt);
        Object interceptor = null;
        try {
            Class<?> type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            interceptor = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getName().equals("onNewGattConnection")) {
                    open((BluetoothGatt) args[0]);
                    return null;
                }
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                        : method.getName().equals("equals") ? proxy == args[0] : "gatt interceptor of " + name;
            });
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Devices.call(Devices.shadow(bt), "setGattConnectionInterceptor", interceptor);
    }

    static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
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

    private static BluetoothGattCharacteristic readable(BluetoothGattService s, UUID id, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        s.addCharacteristic(c);
        return c;
    }

    /** The app opened GATT to this device: offer the services, see the app's writes, then accept the connection. */
    private void open(BluetoothGatt gatt) {
        Object shadow = Devices.shadow(gatt);
        BluetoothGattCallback app = (BluetoothGattCallback) Devices.call(shadow, "getGattCallback");
        BluetoothGattService info = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        readable(info, SERIAL, ("C" + bt.getAddress().replace(":", "")).getBytes(StandardCharsets.US_ASCII));
        readable(info, FIRMWARE, "V1.0.3".getBytes(StandardCharsets.US_ASCII));
        BluetoothGattService battery = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = readable(battery, BATTERY_LEVEL, new byte[]{(byte) Devices.battery});
        BluetoothGattService data = new BluetoothGattService(DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data.addCharacteristic(new BluetoothGattCharacteristic(DATA_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(DATA_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        data.addCharacteristic(notify);
        for (BluetoothGattService s : new BluetoothGattService[]{info, battery, data}) {
            Devices.call(shadow, "addDiscoverableService", s);
        }
        Devices.call(shadow, "allowCharacteristicNotification", notify);
        Devices.call(shadow, "allowCharacteristicNotification", level);
        Devices.call(shadow, "setGattCallback", new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                System.out.println("device " + name + ": " + (newState == 2 ? "connected" : "disconnected"));
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                app.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                StringBuilder hex = new StringBuilder();
                for (byte b : c.getValue()) hex.append(String.format(" %02X", b));
                System.out.println("device " + name + ": received" + hex);
                app.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(gatt::connect, 200);
    }
}
