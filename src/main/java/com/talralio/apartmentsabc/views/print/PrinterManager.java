package com.talralio.apartmentsabc.views.print;

import android.content.Context;
import android.graphics.Bitmap;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.common.bean.DevInfo;

import android.text.TextUtils;

/**
 * The photo printer's (PC20 family) manager: it connects and prints over the app's Bluetooth
 * printer, {@link PrintManager2}, the way the other print screens do (grayscale pages through
 * printBitmapPage, binary ones through printBitmap).
 */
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

    /** True when {@code p0} is the photo printer that is connected now. */
    public boolean containsDevice(DevInfo p0) {
        DevInfo current = PrintManager2.getInstance().getDevInfo();
        return p0 != null && current != null && PrintManager2.getInstance().isPc20Info(p0)
                && TextUtils.equals(p0.getAddress(), current.getAddress());
    }

    /** A device connects by itself unless the user disconnected it. */
    public boolean isAutoConnect(DevInfo p0) {
        return p0 != null && !p0.isManualDisconnect();
    }

    public void connectDevice(DevInfo p0) {
        if (p0 != null) {
            PrintManager2.getInstance().connect(p0);
        }
    }

    public void stopPrint() {
        PrintManager2.getInstance().stopPrint();
        setPrinting(false);
    }

    public void setPrinting(boolean p0) {
        PrintManager2.getInstance().setPrinting(p0);
    }

    /** True while a photo printer is connected and ready. */
    public boolean isConnected(Context p0) {
        return PrintManager2.getInstance().isPc20Device() && PrintManager2.getInstance().isConnected(p0);
    }

    public void setThickness(int p0, OnSetThicknessListener p1) {
        PrintManager2.getInstance().setThickness(p0, p1);
    }

    public void printGrayscale(int p0, Bitmap p1) {
        PrintManager2.getInstance().printBitmapPage(p0, p1);
    }

    public void printBinary(int p0, Bitmap p1) {
        PrintManager2.getInstance().printBitmap(p0, p1);
    }

    /** The connected printer's model as it reported it, else its name. */
    public String getModel() {
        DevInfo current = PrintManager2.getInstance().getDevInfo();
        if (current == null) {
            return "";
        }
        return TextUtils.isEmpty(current.getPrinterModel()) ? current.getName() : current.getPrinterModel();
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
