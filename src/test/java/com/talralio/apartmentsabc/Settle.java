package com.talralio.apartmentsabc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talralio.apartmentsabc.views.print.PrintManager2;

import java.time.Duration;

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
}
