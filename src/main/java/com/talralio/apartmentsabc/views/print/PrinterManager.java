package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.graphics.Bitmap;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.common.bean.DevInfo;

public class PrinterManager {
    private static volatile PrinterManager instance;

    public static PrinterManager getInstance() {
        if (instance == null) {
            synchronized (PrinterManager.class) {
                if (instance == null) {
                    instance = new PrinterManager();
                }
            }
        }
        return instance;
    }

    public boolean containsDevice(DevInfo p0) {
        return false;
    }

    public boolean isAutoConnect(DevInfo p0) {
        return false;
    }

    public void connectDevice(DevInfo p0) {
    }

    public void stopPrint() {
    }

    private boolean printing;

    public void setPrinting(boolean p0) {
        this.printing = p0;
    }

    public boolean isConnected(Context p0) {
        return false;
    }

    public void setThickness(int p0, OnSetThicknessListener p1) {
    }

    public void printGrayscale(int p0, Bitmap p1) {
    }

    public void printBinary(int p0, Bitmap p1) {
    }

    private String model;

    public String getModel() {
        return model;
    }

    public boolean isFirstSeriesName(String p0) {
        return false;
    }

    public boolean isSecondSeriesName(String p0) {
        return false;
    }

    public boolean isThirdSeriesName(String p0) {
        return false;
    }
}
