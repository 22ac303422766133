package com.talralio.apartmentsabc.views.print;

/**
 * A single shared instance that answers device-kind questions with fixed values. is4GDevice
 * returns false, and isWifiDevice returns a field that is never set.
 */
public class PrintDeviceManager {
    private static volatile PrintDeviceManager instance;

    public static PrintDeviceManager getInstance() {
        if (instance == null) {
            synchronized (PrintDeviceManager.class) {
                if (instance == null) {
                    instance = new PrintDeviceManager();
                }
            }
        }
        return instance;
    }

    public boolean is4GDevice() {
        return false;
    }

    /**
     * There is no setter, so it stays at its default of false.
     */
    private boolean wifiDevice;

    public boolean isWifiDevice() {
        return wifiDevice;
    }
}
