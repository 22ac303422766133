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

    /** True when {@code info} is the photo printer that is connected now. */
    public boolean containsDevice(DevInfo info) {
        DevInfo current = PrintManager2.getInstance().getDevInfo();
        return info != null && current != null && PrintManager2.getInstance().isPc20Info(info)
                && TextUtils.equals(info.getAddress(), current.getAddress());
    }

    /** A device connects by itself unless the user disconnected it. */
    public boolean isAutoConnect(DevInfo info) {
        return info != null && !info.isManualDisconnect();
    }

    public void connectDevice(DevInfo info) {
        if (info != null) {
            PrintManager2.getInstance().connect(info);
        }
    }

    public void stopPrint() {
        PrintManager2.getInstance().stopPrint();
        setPrinting(false);
    }

    public void setPrinting(boolean value) {
        PrintManager2.getInstance().setPrinting(value);
    }

    /** True while a photo printer is connected and ready. */
    public boolean isConnected(Context context) {
        return PrintManager2.getInstance().isPc20Device() && PrintManager2.getInstance().isConnected(context);
    }

    public void setThickness(int level, OnSetThicknessListener listener) {
        PrintManager2.getInstance().setThickness(level, listener);
    }

    public void printGrayscale(int type, Bitmap bitmap) {
        PrintManager2.getInstance().printBitmapPage(type, bitmap);
    }

    public void printBinary(int type, Bitmap bitmap) {
        PrintManager2.getInstance().printBitmap(type, bitmap);
    }

    /** The connected printer's model as it reported it, else its name. */
    public String getModel() {
        DevInfo current = PrintManager2.getInstance().getDevInfo();
        if (current == null) {
            return "";
        }
        return TextUtils.isEmpty(current.getPrinterModel()) ? current.getName() : current.getPrinterModel();
    }

    public boolean isFirstSeriesName(String name) {
        return false;
    }

    public boolean isSecondSeriesName(String name) {
        return false;
    }

    public boolean isThirdSeriesName(String name) {
        return false;
    }
}
