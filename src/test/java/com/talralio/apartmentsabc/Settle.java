package com.talralio.apartmentsabc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The device job tests' wait and end: the main looper runs while the stand-in devices and servers answer on their own threads. */
public final class Settle {
    private Settle() {
    }

    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The printer manager is the app's one instance for the whole run: its link ends (handled before the next test
     * connects) and it takes the next test's Bluetooth adapter.
     */
    public static void printerOff() throws InterruptedException {
        PrintManager2.getInstance().disconnect();
        PrintManager2.getInstance().bluetoothAdapter = null;
        settle(500);
    }

    /**
     * A stand-in printer switched on (KIND NAME, as the start command's `device` step; its jobs go to jobs) and connected
     * as the device list connects a bonded printer, past the consent and with the Bluetooth permissions granted.
     */
    public static void printerOn(String kindAndName, File jobs) throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        System.setProperty("devices.dir", jobs.getPath());
        devices.Devices.step("device " + kindAndName);
        BluetoothDevice bonded = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next();
        DevInfo known = new DevInfo();
        known.setName(bonded.getName());
        known.setAddress(bonded.getAddress());
        PrintManager2.getInstance().connect(known);
        settle(1000);
    }

    /** The app's start reads and may rewrite the saved drafts on its "startup-backup" thread: a test that saves drafts waits for it first. */
    public static void startupBackupDone() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("startup-backup".equals(thread.getName())) thread.join(5000);
        }
    }

    /** Up to 5 s for done, the main looper running meanwhile; fails if it is still not done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
