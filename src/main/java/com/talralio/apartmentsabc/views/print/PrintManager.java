package com.talralio.apartmentsabc.views.print;

import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;

import android.content.Context;
import com.talralio.common.bean.DevInfo;

public class PrintManager {
    private static volatile PrintManager instance;

    public static PrintManager getInstance() {
        if (instance == null) {
            synchronized (PrintManager.class) {
                if (instance == null) {
                    instance = new PrintManager();
                }
            }
        }
        return instance;
    }

    public Object checkPrintReady(Context p0) {
        return null;
    }

    private boolean l1Device;

    public boolean isL1Device() {
        return l1Device;
    }

    private Object currentModelSupported;

    public Object isCurrentModelSupported() {
        return currentModelSupported;
    }

    public Object canPrint(Context p0) {
        return null;
    }

    private int devA9576;

    public void setDevA9576(int p0) {
        this.devA9576 = p0;
    }

    private int devSpeed;

    public void setDevSpeed(int p0) {
        this.devSpeed = p0;
    }

    private DevInfo devInfo;

    public DevInfo getDevInfo() {
        return devInfo;
    }

    private boolean p85Device;

    public boolean isP85Device() {
        return p85Device;
    }

    private boolean p90Device;

    public boolean isP90Device() {
        return p90Device;
    }

    private Object b3Device;

    public Object isB3Device() {
        return b3Device;
    }

    private Object proDevice;

    public Object isProDevice() {
        return proDevice;
    }

    private boolean a40Series;

    public boolean isA40Series() {
        return a40Series;
    }

    private boolean paperTypeRestricted;

    public boolean isPaperTypeRestricted() {
        return paperTypeRestricted;
    }

    private boolean paperTypeLocked;

    public boolean isPaperTypeLocked() {
        return paperTypeLocked;
    }

    private Object paperTypeOption;

    public Object getPaperTypeOption() {
        return paperTypeOption;
    }

    private Object wifiPrinter;

    public Object isWifiPrinter() {
        return wifiPrinter;
    }

    public void getPrinterStatus(OnPrintStatusListener p0) {
    }

    private boolean deviceConnected;

    public boolean isDeviceConnected() {
        return deviceConnected;
    }

    private int paperType;

    public void setPaperType(int p0) {
        this.paperType = p0;
    }

    private int mediaType;

    public void setMediaType(int p0) {
        this.mediaType = p0;
    }
}
