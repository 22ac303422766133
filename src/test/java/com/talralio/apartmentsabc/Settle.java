package com.talralio.apartmentsabc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Looper;

import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

/**
 * The device job tests' wait and end: the main looper runs while the stand-in devices and servers answer on their own threads;
 * and the ink of what they print.
 */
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
        waitFor(done, 5000, 0);
    }

    /** Up to ms (real time, in waits of 50 ms) for done, the main looper running and its clock moving on tick ms each wait; fails if it is still not done. */
    public static void waitFor(BooleanSupplier done, long ms, long tick) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tick));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The black dots of a printed job's picture (a stand-in printer's PNG) in its columns from to to - 1. */
    public static int ink(BufferedImage job, int from, int to) {
        int ink = 0;
        for (int y = 0; y < job.getHeight(); y++) {
            for (int x = from; x < to; x++) {
                ink += (job.getRGB(x, y) & 0xffffff) == 0 ? 1 : 0;
            }
        }
        return ink;
    }

    public static int ink(BufferedImage job) {
        return ink(job, 0, job.getWidth());
    }

    /** The pixels of picture whose colour is ink. */
    public static int ink(Bitmap picture, IntPredicate ink) {
        int count = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                count += ink.test(picture.getPixel(x, y)) ? 1 : 0;
            }
        }
        return count;
    }
}
