// Stand-in for the drinking-cup device link (a vendor BLE protocol no registry serves; the app hands its
// actions to it and hears back through EVENT_ACTION_BLE_ACTION_RESULT). "connect" opens GATT to the cup
// over android.bluetooth, reads the standard Device Information (serial, firmware) and Battery level, and
// reports the result; "disconnect" closes it. The cup's own commands (fingerprints, drink reminder, logs,
// rebind, reset) are not known here and only log.
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.DevInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Connection control for the BLE cup devices. */
@SuppressLint("MissingPermission")
public class BleConnectManager {
    private static final BleConnectManager INSTANCE = new BleConnectManager();
    /**
     * Standard Bluetooth SIG UUIDs: the Device Information service with its Serial Number and
     * Firmware Revision strings, and the Battery service with its Battery Level.
     */
    private static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID SERIAL = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    private static final UUID FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * All result reports go through this main-thread handler, and the 10-second connect timeout
     * runs on it too.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The one open link; open and disconnect replace or clear it, so only one cup is linked at a
     * time.
     */
    private BluetoothGatt gatt;

    public static BleConnectManager getInstance() {
        return INSTANCE;
    }

    private void log(String action, String detail) {
        Logger2.warn("cup BLE action not known to the link: " + action + " " + detail);
    }

    /**
     * This overload marks the report with isKeepAlive 1, while the action-based overload uses 0.
     */
    public void connect(Context context, String address, String name) { open(context, address, name, 1); }
    public void connect(Context context, int type, String action, DevInfo devInfo) {
        // Only a connect action with a device opens a link; any other action, including a
        // disconnect action, is only logged.
        if ("connect".equalsIgnoreCase(action) && devInfo != null) {
            open(context, devInfo.getAddress(), devInfo.getName(), 0);
        } else {
            log(action, devInfo == null ? "" : devInfo.getAddress());
        }
    }
    public void connectDevice(Context context, int type, String action, DevInfo devInfo) { connect(context, type, action, devInfo); }
    public void sendAction(Context context, int type, String action, DevInfo devInfo) { connect(context, type, action, devInfo); }
    public void sendBleAction(Context context, int type, String action, DevInfo devInfo) { connect(context, type, action, devInfo); }
    public void rebindDevice(Context context, String address, String name) { log("rebind", address); }
    public void factoryReset(Context context, String address, String name) { log("factoryReset", address); }
    public void handleCancelledDevice(Context context, String address, String name) { log("cancelled", address); }
    public void setDrinkReminder(Context context, boolean open, int intervalMinutes, int mode, int startHour, int endHour) { log("drinkReminder", String.valueOf(open)); }
    public void disconnect(Context context) {
        // Clears the field before closing, so the timeout's check against its own link sees the
        // link is gone; a result is posted only if a link was open.
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
            Map<String, Object> result = new HashMap<>();
            result.put("action", "disconnect");
            result.put("macAddress", g.getDevice().getAddress());
            post(result);
        }
    }
    public void disconnectDevice(Context context) { disconnect(context); }
    public void disconnectAll(Context context) { disconnect(context); }
    public void reset(Context context) { disconnect(context); }

    private void post(Map<String, Object> result) {
        // GATT callbacks run on a binder thread, so the event is posted from the main looper
        // instead.
        main.post(() -> IEventBus.post(new EventBusEntity("EVENT_ACTION_BLE_ACTION_RESULT", result)));
    }

    /** Opens GATT, reads serial, firmware and battery, then reports "connect" (isKeepAlive 1 for a reconnect). */
    private void open(Context context, String address, String name, int keepAlive) {
        // The two callbacks and the timeout all fill in this map; each final report posts a copy.
        Map<String, Object> result = new HashMap<>();
        result.put("action", "connect");
        result.put("deviceName", name);
        result.put("deviceAddress", address);
        result.put("macAddress", address);
        result.put("isKeepAlive", keepAlive);
        result.put("isConnected", false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Fails at once with isConnected false when Bluetooth is missing or off, or the address is
        // null or malformed; the message depends on whether the adapter is on.
        if (adapter == null || !adapter.isEnabled() || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            result.put("msg", adapter != null && adapter.isEnabled() ? "设备地址无效" : "蓝牙未开启");
            post(result);
            return;
        }
        // Closes any earlier link first, which posts its own disconnect result.
        disconnect(context);
        // A one-element array that serves as both lock and flag, so only the first of the success
        // report and the timeout report is posted.
        boolean[] done = {false};
        // Reads run one at a time, in this order: serial, firmware, battery.
        ArrayDeque<UUID[]> reads = new ArrayDeque<>();
        reads.add(new UUID[]{DEVICE_INFO, SERIAL});
        reads.add(new UUID[]{DEVICE_INFO, FIRMWARE});
        reads.add(new UUID[]{BATTERY, BATTERY_LEVEL});
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Discovery starts only on connect; a failed or dropped link posts nothing
                    // here and leaves the report to the timeout.
                    g.discoverServices();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                // The discovery status is not checked; next skips any characteristic it cannot
                // find.
                next(g);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] v = c.getValue();
                // Locked because the timeout on the main thread also reads and writes result.
                synchronized (done) {
                    if (SERIAL.equals(c.getUuid()) && v != null) {
                        result.put("deviceSn", new String(v, StandardCharsets.UTF_8));
                    } else if (FIRMWARE.equals(c.getUuid()) && v != null) {
                        result.put("version", new String(v, StandardCharsets.UTF_8));
                    } else if (BATTERY_LEVEL.equals(c.getUuid()) && v != null && v.length > 0) {
                        // Battery level is one unsigned byte, masked to 0..255.
                        result.put("batteryLevel", v[0] & 0xff);
                    }
                }
                next(g);
            }

            /** Reads the next value; with none left, the cup counts as connected. */
            private void next(BluetoothGatt g) {
                // GATT allows one outstanding read, so this returns as soon as a read starts;
                // onCharacteristicRead then calls next again. Characteristics that are missing, or
                // whose read cannot start, are dropped from the queue.
                while (!reads.isEmpty()) {
                    UUID[] r = reads.poll();
                    BluetoothGattService s = g.getService(r[0]);
                    BluetoothGattCharacteristic c = s == null ? null : s.getCharacteristic(r[1]);
                    if (c != null && g.readCharacteristic(c)) {
                        return;
                    }
                }
                // With the queue empty the cup counts as connected; the flag keeps this from
                // reporting after the timeout has already fired.
                synchronized (done) {
                    if (!done[0]) {
                        done[0] = true;
                        result.put("isConnected", true);
                        post(new HashMap<>(result));
                    }
                }
            }
        };
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect false makes one direct attempt, and TRANSPORT_LE forces a BLE link.
        BluetoothGatt mine = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        gatt = mine;
        // Ten seconds after opening, if no success has been reported, reports the not-found
        // message with isConnected false.
        main.postDelayed(() -> {
            synchronized (done) {
                if (!done[0]) {
                    done[0] = true;
                    // A newer open may have replaced gatt; this check keeps the timeout from
                    // closing that newer link.
                    if (gatt == mine) {
                        disconnect(context);
                    }
                    result.put("msg", "未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                    post(new HashMap<>(result));
                }
            }
        }, 10000);
    }
}
