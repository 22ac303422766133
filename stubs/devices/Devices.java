// Stand-in for the phone's Bluetooth neighbourhood: the devices that the start command switches on with
// `device KIND NAME` (and `device battery N`, `device paper in|out`). Each device is put where a phone
// would show it to the app, through Robolectric's Bluetooth shadows (reached by reflection: Robolectric is
// only on the test class path): a bonded device, an ACTION_FOUND broadcast while the app runs a classic
// discovery, a BLE scan result for a scan; the device itself answers on an RFCOMM socket (SppPrinter)
// or over GATT (GattDevice). The C1 inkjet is a Wi-Fi device instead: its hotspot and its HTTP address (C1Inkjet);
// so is the low-end cloud box: its hotspot and its TCP address (BoxDevice);
// the HP printer is on the phone's network: multicast DNS and IPP (HpPrinter).
package devices;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Devices {
    private static final List<Device> ON = new ArrayList<>();
    private static Thread watcher;
    private static Application host;
    /** Battery percent and paper state that every device reports. */
    static volatile int battery = 80;
    static volatile boolean paperOut;

    /** One switched-on device. */
    abstract static class Device {
        final String kind;
        final String name;
        final BluetoothDevice bt;

        Device(String kind, String name, BluetoothDevice bt) {
            this.kind = kind;
            this.name = name;
            this.bt = bt;
        }

        /** A classic device is found by discovery; a BLE one by a scan. */
        abstract boolean classic();
    }

    private Devices() {
    }

    /** `device KIND NAME`, `device battery N`, `device paper in|out`. */
    public static void step(String line) {
        String[] w = line.trim().split("\\s+");
        if (w.length < 3) {
            throw new IllegalArgumentException("device KIND NAME | device battery N | device paper in|out");
        }
        switch (w[1]) {
            case "battery":
                battery = Integer.parseInt(w[2]);
                System.out.println("device: battery " + battery + "%");
                return;
            case "paper":
                paperOut = w[2].equals("out");
                System.out.println("device: paper " + (paperOut ? "out" : "in"));
                return;
            default:
                switchOn(w[1].toLowerCase(Locale.ROOT), w[2]);
        }
    }

    /** Whether the stand-in printer at this address has joined a Wi-Fi network (the cloud's online state of it). */
    public static synchronized boolean onCloud(String address) {
        for (Device d : ON) {
            if (d instanceof SppPrinter && d.bt.getAddress().equalsIgnoreCase(address)) {
                return ((SppPrinter) d).onCloud();
            }
        }
        return false;
    }

    private static synchronized void switchOn(String kind, String name) {
        Application app = android.app.ActivityThread.currentApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (app != host) { // a new start of the app (a new test): its phone has none of the earlier devices
            host = app;
            ON.clear();
            call(shadow(adapter), "setBondedDevices", new LinkedHashSet<BluetoothDevice>());
            if (watcher != null) {
                watcher.interrupt();
                watcher = null;
            }
        }
        if (kind.equals("c1")) {
            ON.add(new C1Inkjet(name));
            return;
        }
        if (kind.equals("lowbox")) { // no Bluetooth: its hotspot and its TCP address
            BoxDevice.listen(new BoxDevice(name, true));
            return;
        }
        if (kind.equals("hp")) {
            try {
                ON.add(new HpPrinter(name));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("hp printer " + name, e);
            }
            return;
        }
        call(shadow(adapter), "setEnabled", true);
        String mac = String.format("0C:DC:7E:%02X:%02X:%02X", 0x10 + ON.size(), name.hashCode() >> 8 & 0xff, name.hashCode() & 0xff);
        BluetoothDevice bt = adapter.getRemoteDevice(mac);
        call(shadow(bt), "setName", name);
        call(shadow(bt), "setBondState", BluetoothDevice.BOND_BONDED);
        Device d;
        switch (kind) {
            case "printer":
            case "label":
            case "pc20":
            case "a3":
                call(shadow(bt), "setType", BluetoothDevice.DEVICE_TYPE_CLASSIC);
                d = new SppPrinter(kind, name, bt);
                break;
            case "pen":
            case "card":
            case "cup":
            case "box":
                call(shadow(bt), "setType", BluetoothDevice.DEVICE_TYPE_LE);
                d = new GattDevice(kind, name, bt);
                ((GattDevice) d).advertise(adapter);
                break;
            default:
                throw new IllegalArgumentException("device kinds: printer label pc20 a3 pen card cup box lowbox c1 hp");
        }
        ON.add(d);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(adapter.getBondedDevices());
        if (d.classic()) {
            bonded.add(bt);
        }
        call(shadow(adapter), "setBondedDevices", bonded);
        System.out.println("device: " + kind + " \"" + name + "\" on at " + mac);
        if (watcher == null) {
            watcher = new Thread(() -> watch(app, adapter), "devices");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    /**
     * While the app runs a classic discovery, the classic devices answer it once, as a phone's radio reports them; as on
     * a phone, a discovery ends after about 12 seconds, and an ended or cancelled one is announced (DISCOVERY_FINISHED).
     */
    private static void watch(Application app, BluetoothAdapter adapter) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean was = false;
        long started = 0;
        while (true) {
            boolean now = adapter.isDiscovering();
            if (now && System.currentTimeMillis() - started > 12000 && was) {
                adapter.cancelDiscovery();
                now = false;
            }
            if (!now && was) {
                main.post(() -> app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)));
            }
            if (now && !was) {
                started = System.currentTimeMillis();
                List<Device> found;
                synchronized (Devices.class) {
                    found = new ArrayList<>(ON);
                }
                for (Device d : found) {
                    if (d.classic()) {
                        Intent i = new Intent(BluetoothDevice.ACTION_FOUND);
                        i.putExtra(BluetoothDevice.EXTRA_DEVICE, d.bt);
                        i.putExtra(BluetoothDevice.EXTRA_NAME, d.name);
                        i.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50);
                        main.postDelayed(() -> app.sendBroadcast(i), 300);
                    }
                }
            }
            was = now;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ---- Robolectric's shadows, by reflection ----

    static Object shadow(Object o) {
        try {
            return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no Robolectric shadows here", e);
        }
    }

    static Object call(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalStateException("no " + name + " on " + target.getClass().getName());
    }
}
