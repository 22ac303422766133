// Stand-in for a Bluetooth LE companion device (fingerprint cup, tutoring pen, vocabulary card, cloud box): it
// advertises its name and a service UUID to the app's BLE scans (Robolectric's BluetoothLeScanner shadow)
// and, when the app opens GATT to it (Robolectric's BluetoothGatt shadow), offers the standard Device
// Information service (serial number, firmware revision), the Battery service (level from `device battery N`)
// and a data service whose writes it prints on the console: FFF0 (write FFF1, notify FFF2), or on the
// vocabulary card FFFF (write FF01, notify FF02), where it takes the activation code that the app writes in
// two halves (B0 01 02 n len half checksum) and answers on FF02: stored (B0 01 01) or incomplete (B0 00); or on the
// cloud box AE00 (write AE01, notify AE02), whose frames BoxDevice answers.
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
import java.util.ArrayList;
import java.util.List;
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
    static final UUID CARD_DATA = uuid16(0xffff);
    static final UUID CARD_WRITE = uuid16(0xff01);
    static final UUID CARD_NOTIFY = uuid16(0xff02);
    static final UUID CCC = uuid16(0x2902);
    static final UUID BOX_DATA = uuid16(0xae00);
    static final UUID BOX_WRITE = uuid16(0xae01);
    static final UUID BOX_NOTIFY = uuid16(0xae02);

    private final boolean card;
    /** The cloud box's side of its set-up service (AE00), for `device box`. */
    private final BoxDevice box;
    /** The two halves of the activation code that the app wrote to the card. */
    private final String[] code = new String[2];

    GattDevice(String kind, String name, BluetoothDevice bt) {
        super(kind, name, bt);
        card = kind.equals("card");
        box = kind.equals("box") ? new BoxDevice(name, false) : null;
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
        ad.write(card ? 0xff : box != null ? 0x00 : 0xf0);
        ad.write(box != null ? 0xae : 0xff);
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
        BluetoothGattService data = new BluetoothGattService(card ? CARD_DATA : box != null ? BOX_DATA : DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data.addCharacteristic(new BluetoothGattCharacteristic(card ? CARD_WRITE : box != null ? BOX_WRITE : DATA_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(card ? CARD_NOTIFY : box != null ? BOX_NOTIFY : DATA_NOTIFY,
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
                byte[] answer = card && c.getUuid().equals(CARD_WRITE) ? takeCode(c.getValue()) : null;
                List<byte[]> answers = box != null && c.getUuid().equals(BOX_WRITE) ? box.take(c.getValue()) : new ArrayList<>();
                if (answer != null) answers.add(answer);
                app.onCharacteristicWrite(g, c, status);
                for (int i = 0; i < answers.size(); i++) {
                    byte[] a = answers.get(i);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        notify.setValue(a);
                        app.onCharacteristicChanged(g, notify);
                    }, 100L * (i + 1));
                }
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

    /**
     * A frame of the activation code (B0 01 02 n len, half n of the code, a checksum that makes the frame's bytes sum
     * to 0): the card keeps the half; with both halves it answers stored (B0 01 01), a frame that doesn't add up
     * incomplete (B0 00), so the app sends the code again.
     */
    private byte[] takeCode(byte[] f) {
        int sum = 0;
        for (byte b : f) sum += b & 0xff;
        boolean whole = f.length > 6 && (f[0] & 0xff) == 0xB0 && f[1] == 1 && f[2] == 2 && (f[3] == 1 || f[3] == 2) && (sum & 0xff) == 0;
        if (!whole) {
            System.out.println("device " + name + ": incomplete activation code frame");
            return frame(0, 2);
        }
        code[f[3] - 1] = new String(f, 5, f.length - 6, StandardCharsets.US_ASCII);
        if (code[0] == null || code[1] == null || code[0].length() + code[1].length() != (f[4] & 0xff)) return null;
        System.out.println("device " + name + ": activation code " + code[0] + code[1] + " stored");
        code[0] = code[1] = null;
        return frame(1, 1);
    }

    private static byte[] frame(int b1, int b2) {
        byte[] r = {(byte) 0xB0, (byte) b1, (byte) b2, 0};
        r[3] = (byte) -((0xB0 + b1 + b2) & 0xff);
        return r;
    }
}
