package com.talralio.apartmentsabc.views.print;

/** The print manager under its other name: the same single instance as PrintManager2. */
public class PrintManager extends PrintManager2 {
    private int devSpeed;

    protected PrintManager() {
        super();
    }

    public static synchronized PrintManager getInstance() {
        return (PrintManager) PrintManager2.getInstance();
    }

    /** The device-specific flag for the stored paper type: set for the P90 and B3 models. */
    public boolean getPaperTypeOption() {
        return isP90Device() || isB3Device();
    }

    /** Only plain paper for the models with a fixed paper type. */
    public boolean isPaperTypeRestricted() {
        return hasFixedPaperType();
    }

    public boolean isPaperTypeLocked() {
        return isDefaultPaperTypeFixed();
    }

    /** A device on a WiFi network (it reports one) rather than a Bluetooth-only device. */
    public boolean isWifiPrinter() {
        return isWifiDevice(devInfo);
    }

    public void setDevA9576(int value) {
        setCurrentA9576(value);
    }

    public void setDevSpeed(int speed) {
        devSpeed = speed;
    }

    public int getDevSpeed() {
        return devSpeed;
    }
}
