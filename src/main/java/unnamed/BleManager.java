/*
 * Wraps android.bluetooth BLE in one singleton: init stores the application context, scan filters
 * advertisements through a BleScanRuleConfig, and connect keeps one Connection per MAC address.
 * Each Connection is the GATT callback for its own link and holds that link's notify
 * subscriptions, one chunked write in progress and one MTU request. GATT events arrive on a binder
 * thread and are posted to the main handler before any app callback runs. Notify, write and MTU
 * calls find the Connection by the device's MAC, so they work only after connect has created an
 * entry.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.GattException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE over android.bluetooth, with the FastBle-style calls the app makes: scan by a name rule,
 * connect by MAC address, write to and get notifications from a characteristic, change the MTU.
 * Callbacks arrive on the main thread.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    /**
     * Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE to it
     * turns notifications on at the peripheral.
     */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The default ATT MTU of 23 bytes less 3 bytes of header.
     */
    private static final int WRITE_CHUNK = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Application context from init; while it is null, adapter() falls back to the default adapter
     * and connect fails.
     */
    private Context context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    /**
     * Blocks a second scan from starting; cancelScan and a scan failure set it back to idle.
     */
    private BleScanState scanState = BleScanState.STATE_IDLE;
    /**
     * The scan in progress; a scan's timeout compares against it to tell whether that scan is
     * still the current one.
     */
    private ScanCallback systemScanCallback;
    /**
     * Milliseconds before a connect that has not finished discovery is abandoned.
     */
    private long connectOverTime = 10000;
    /**
     * One entry per MAC; a new connect to the same MAC replaces and closes the old one, and a
     * removal happens only if the entry is still the same Connection.
     */
    private final Map<String, Connection> connections = new HashMap<>();

    /** One GATT connection and the callbacks waiting on it. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback gattCallback;
        BluetoothGatt gatt;
        /**
         * Set by the disconnect calls, so onDisConnected can tell a requested disconnect from a
         * dropped link.
         */
        boolean activeDisconnect;
        /**
         * Becomes true only when service discovery succeeds; it decides between onDisConnected and
         * onConnectFail and stops the connect timeout.
         */
        boolean connected;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        /**
         * Only one write is tracked per connection; a new writeData replaces these fields and
         * restarts the count.
         */
        BleWriteCallback pendingWrite;
        List<byte[]> pendingChunks;
        /**
         * Chunks acknowledged so far, which is also the index of the next chunk to send.
         */
        int writtenChunks;
        BleMtuCallback mtuCallback;

        Connection(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // A connected state with an error status gets no handling here and is left to the
            // connect timeout.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                connected = false;
                g.close();
                main.post(() -> {
                    // Removes the map entry only if it is still this Connection, so a newer
                    // connect to the same MAC keeps its own entry.
                    if (connections.get(device.getMac()) == this) connections.remove(device.getMac());
                    if (gattCallback == null) return;
                    // A link that never finished discovery counts as a failed connect and reports
                    // the GATT status as a GattException.
                    if (wasConnected) gattCallback.onDisConnected(activeDisconnect, device, g, status);
                    else gattCallback.onConnectFail(device, new GattException(status));
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Set here, before the post, so the connect timeout no longer reports a failure.
                connected = true;
                main.post(() -> { if (gattCallback != null) gattCallback.onConnectSuccess(device, g, status); });
            } else {
                // A failed discovery disconnects; that arrives as STATE_DISCONNECTED with
                // connected still false, so it reports onConnectFail.
                g.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            BleNotifyCallback cb = notifyCallbacks.get(c.getUuid());
            // The value is taken now, before the post, so the callback gets the bytes of this
            // notification.
            final byte[] value = c.getValue();
            if (cb != null) main.post(() -> cb.onCharacteristicChanged(value));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            // Matched by the UUID of the descriptor's characteristic, so the callback enableNotify
            // registered gets the result of its descriptor write.
            BleNotifyCallback cb = notifyCallbacks.get(d.getCharacteristic().getUuid());
            if (cb == null) return;
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
                else cb.onNotifyFailure(new GattException(status));
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final BleWriteCallback cb = pendingWrite;
            // With no write tracked, e.g. after a failure, an acknowledgement is ignored.
            if (pendingChunks == null) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                pendingWrite = null;
                pendingChunks = null;
                if (cb != null) main.post(() -> cb.onWriteFailure(new GattException(status)));
                return;
            }
            // For 45 bytes there are three chunks of 20, 20 and 5; the successes report (1,3),
            // (2,3) and (3,3), and after the third the pending state is cleared.
            final int current = ++writtenChunks;
            final int total = pendingChunks.size();
            final byte[] just = pendingChunks.get(current - 1);
            if (cb != null) main.post(() -> cb.onWriteSuccess(current, total, just));
            if (current < total) {
                c.setValue(pendingChunks.get(current));
                // The next chunk goes out only after the last one is acknowledged, since GATT
                // allows a single outstanding write.
                g.writeCharacteristic(c);
            } else {
                pendingWrite = null;
                pendingChunks = null;
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            final BleMtuCallback cb = mtuCallback;
            // Cleared before the post, so an MTU change with no request pending is dropped.
            mtuCallback = null;
            if (cb == null) return;
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
                else cb.onSetMTUFailure(new GattException(status));
            });
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    // ---- set-up ----
    public void init(Application app) {
        this.context = app.getApplicationContext();
    }

    public BleManager enableLog(boolean enable) { return this; }
    public BleManager enableLogger(boolean enable) { return this; }
    public BleManager setReConnectCount(int count, long intervalMillis) { return this; }
    public BleManager setReConnectRule(int count, long intervalMillis) { return this; }
    public BleManager setConnectOverTime(long millis) { this.connectOverTime = millis; return this; }
    public BleManager setOperateTimeout(int millis) { return this; }

    public void initScanRule(BleScanRuleConfig config) {
        // A null config resets the rule to the builder's defaults.
        this.scanRule = config == null ? new BleScanRuleConfig.Builder().build() : config;
    }

    private BluetoothAdapter adapter() {
        // Without init there is no context, so the default adapter is used.
        if (context == null) return BluetoothAdapter.getDefaultAdapter();
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    public boolean isBluetoothEnabled() { return isBlueEnable(); }

    // ---- scan ----
    public BleScanState getScanState() { return scanState; }
    public BleScanState getScanSate() { return scanState; }

    public void scan(final BleScanCallback callback) {
        BluetoothAdapter a = adapter();
        BluetoothLeScanner scanner = a == null || !a.isEnabled() ? null : a.getBluetoothLeScanner();
        // A missing scanner, or a scan already running, reports onScanStarted(false) and returns
        // without scanning.
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            if (callback != null) callback.onScanStarted(false);
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        systemScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice d = result.getDevice();
                // Filtering happens here by device name, so the rule sees every advertisement the
                // system delivers.
                if (!scanRule.accepts(d.getName())) return;
                BleDevice device = new BleDevice(d, result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), result.getTimestampNanos());
                boolean first = true;
                // found holds each MAC once; onLeScan fires for every advertisement, but
                // onScanning fires only the first time a MAC is seen.
                for (BleDevice f : found) if (f.getMac().equals(device.getMac())) first = false;
                if (first) found.add(device);
                final boolean isNew = first;
                main.post(() -> {
                    if (callback == null) return;
                    callback.onLeScan(device, result);
                    if (isNew) callback.onScanning(device, result);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failed scan goes back to idle and reports the devices found so far.
                scanState = BleScanState.STATE_IDLE;
                main.post(() -> { if (callback != null) callback.onScanFinished(new ArrayList<>(found)); });
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        scanner.startScan(systemScanCallback);
        if (callback != null) callback.onScanStarted(true);
        // Captured so that an earlier scan's timeout does nothing after that scan was cancelled
        // and a new one started.
        final ScanCallback thisScan = systemScanCallback;
        main.postDelayed(() -> {
            if (scanState != BleScanState.STATE_SCANNING || systemScanCallback != thisScan) return;
            cancelScan();
            // Only this timeout and a scan failure report onScanFinished; a scan stopped by
            // calling cancelScan gets no finish report.
            if (callback != null) callback.onScanFinished(new ArrayList<>(found));
        }, scanRule.getScanTimeOut());
    }

    public void startScan(BleScanCallback callback) { scan(callback); }

    public void cancelScan() {
        BluetoothAdapter a = adapter();
        if (systemScanCallback != null && a != null && a.isEnabled() && a.getBluetoothLeScanner() != null) {
            a.getBluetoothLeScanner().stopScan(systemScanCallback);
        }
        systemScanCallback = null;
        scanState = BleScanState.STATE_IDLE;
    }

    // ---- connect ----
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter a = adapter();
        // Runs on the calling thread before any check, so even a rejected connect reports a start,
        // then onConnectFail with a null device.
        if (callback != null) callback.onStartConnect();
        if (a == null || !a.isEnabled() || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac) || context == null) {
            if (callback != null) callback.onConnectFail(null, new OtherException("Bluetooth not available"));
            return null;
        }
        final BleDevice device = new BleDevice(a.getRemoteDevice(mac));
        final Connection connection = new Connection(device, callback);
        Connection previous = connections.put(mac, connection);
        // The replaced link is closed without a disconnect call.
        if (previous != null && previous.gatt != null) previous.gatt.close();
        // autoConnect false makes one direct attempt, and TRANSPORT_LE forces a BLE link.
        connection.gatt = device.getDevice().connectGatt(context, false, connection, BluetoothDevice.TRANSPORT_LE);
        main.postDelayed(() -> {
            // Acts only if this Connection is still current and discovery has not succeeded; e.g.
            // with the default 10000 ms, a link stuck before discovery is closed and reported as a
            // TimeoutException.
            if (connections.get(mac) == connection && !connection.connected) {
                connections.remove(mac);
                if (connection.gatt != null) connection.gatt.close();
                if (callback != null) callback.onConnectFail(device, new TimeoutException());
            }
        }, connectOverTime);
        return connection.gatt;
    }

    public BluetoothGatt connect(String mac, int rssi, BleGattCallback callback) {
        // The rssi argument is ignored.
        return connect(mac, callback);
    }

    private Connection connectionOf(BleDevice device) {
        return device == null ? null : connections.get(device.getMac());
    }

    private BluetoothGattCharacteristic characteristic(Connection c, String service, String characteristic) {
        // Returns null for a missing connection or gatt, or an empty UUID string; UUID.fromString
        // throws IllegalArgumentException on a malformed string.
        if (c == null || c.gatt == null || service == null || service.isEmpty()) return null;
        android.bluetooth.BluetoothGattService s = c.gatt.getService(UUID.fromString(service));
        return s == null || characteristic == null || characteristic.isEmpty() ? null : s.getCharacteristic(UUID.fromString(characteristic));
    }

    // ---- notify ----
    public void enableNotify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Connection c = connectionOf(device);
        BluetoothGattCharacteristic ch = characteristic(c, service, characteristic);
        if (ch == null) {
            if (callback != null) callback.onNotifyFailure(new OtherException("characteristic not found"));
            return;
        }
        // Registered before the descriptor write, so both onDescriptorWrite and later
        // notifications find this callback.
        c.notifyCallbacks.put(ch.getUuid(), callback);
        c.gatt.setCharacteristicNotification(ch, true);
        BluetoothGattDescriptor d = ch.getDescriptor(CCC_DESCRIPTOR);
        // Without a CCC descriptor nothing is written to the peripheral, and success is reported
        // at once on the calling thread.
        if (d == null) {
            if (callback != null) callback.onNotifySuccess();
            return;
        }
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The result of this write reaches the callback through onDescriptorWrite.
        c.gatt.writeDescriptor(d);
    }

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        enableNotify(device, service, characteristic, callback);
    }

    public void disableNotify(BleDevice device, String service, String characteristic) {
        Connection c = connectionOf(device);
        BluetoothGattCharacteristic ch = characteristic(c, service, characteristic);
        if (ch == null) return;
        c.notifyCallbacks.remove(ch.getUuid());
        // Stops local delivery only; the descriptor on the peripheral is left unchanged.
        c.gatt.setCharacteristicNotification(ch, false);
    }

    // ---- write ----
    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        writeData(device, service, characteristic, data, true, callback);
    }

    /** Writes the data, in 20-byte packets when split is true; without a service, the first writable characteristic is used. */
    public void writeData(BleDevice device, String service, String characteristic, byte[] data, boolean split, BleWriteCallback callback) {
        Connection c = connectionOf(device);
        BluetoothGattCharacteristic ch = characteristic(c, service, characteristic);
        // The fallback applies only when no service UUID is given; it takes the first
        // characteristic, in discovery order, that has a write property.
        if (ch == null && (service == null || service.isEmpty()) && c != null && c.gatt != null) ch = firstWritable(c.gatt);
        if (ch == null || data == null) {
            if (callback != null) callback.onWriteFailure(new OtherException("characteristic not found"));
            return;
        }
        List<byte[]> chunks = new ArrayList<>();
        // With split false, or 20 bytes or less, the data goes as one packet whatever its length.
        if (split && data.length > WRITE_CHUNK) {
            for (int i = 0; i < data.length; i += WRITE_CHUNK) {
                // The last packet takes the remainder, e.g. i = 40 of 45 bytes gives 5 bytes.
                byte[] part = new byte[Math.min(WRITE_CHUNK, data.length - i)];
                System.arraycopy(data, i, part, 0, part.length);
                chunks.add(part);
            }
        } else {
            chunks.add(data);
        }
        // Set before the write starts so onCharacteristicWrite finds it; this replaces any write
        // still in progress on this connection.
        c.pendingWrite = callback;
        c.pendingChunks = chunks;
        c.writtenChunks = 0;
        ch.setValue(chunks.get(0));
        // A write that cannot start reports onWriteFailure directly on the calling thread.
        if (!c.gatt.writeCharacteristic(ch) && callback != null) {
            c.pendingWrite = null;
            callback.onWriteFailure(new OtherException("write not started"));
        }
    }

    private static BluetoothGattCharacteristic firstWritable(BluetoothGatt gatt) {
        for (android.bluetooth.BluetoothGattService s : gatt.getServices()) {
            for (BluetoothGattCharacteristic ch : s.getCharacteristics()) {
                int p = ch.getProperties();
                if ((p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) return ch;
            }
        }
        return null;
    }

    public void setMtu(BleDevice device, int mtu, BleMtuCallback callback) {
        Connection c = connectionOf(device);
        if (c == null || c.gatt == null) {
            if (callback != null) callback.onSetMTUFailure(new OtherException("not connected"));
            return;
        }
        // One MTU request is tracked per connection; a second call before the answer replaces the
        // first callback.
        c.mtuCallback = callback;
        // The negotiated value arrives in onMtuChanged and can differ from the value requested.
        if (!c.gatt.requestMtu(mtu) && callback != null) {
            c.mtuCallback = null;
            callback.onSetMTUFailure(new OtherException("MTU request not started"));
        }
    }

    // ---- disconnect ----
    public void disconnect(BleDevice device) {
        Connection c = connectionOf(device);
        if (c == null || c.gatt == null) return;
        // Set before disconnecting, so onDisConnected reports the disconnect as requested.
        c.activeDisconnect = true;
        // The map entry is removed later, when STATE_DISCONNECTED arrives.
        c.gatt.disconnect();
    }

    public void disconnectAllDevice() {
        // Iterates a copy of the entries, so the map can change during the loop.
        for (Connection c : new ArrayList<>(connections.values())) {
            c.activeDisconnect = true;
            if (c.gatt != null) c.gatt.disconnect();
        }
    }

    public void disconnect() { disconnectAllDevice(); }

    /**
     * Closes each link straight after asking it to disconnect and then empties the map, while
     * disconnectAllDevice leaves the entries to the disconnect events.
     */
    public void destroy() {
        cancelScan();
        for (Connection c : new ArrayList<>(connections.values())) {
            if (c.gatt != null) {
                c.gatt.disconnect();
                c.gatt.close();
            }
        }
        connections.clear();
    }

    public void release() { destroy(); }
}
