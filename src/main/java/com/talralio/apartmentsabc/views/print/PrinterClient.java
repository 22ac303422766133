package com.talralio.apartmentsabc.views.print;

import android.os.Handler;
import com.example.sdk.OnGetHeightListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;

/**
 * Every method has an empty body. Listeners passed in are never called, the arguments go unused,
 * and each call returns at once.
 */
public class PrinterClient {

    public void queryDeviceInfo(boolean queryBtInfo) {
    }

    public void requestDeviceInfo() {
    }

    public void release() {
    }

    /**
     * The firmware bytes and handler go unused; nothing is posted to the handler.
     */
    public void upgradeFirmware(byte[] bytes, Handler handler) {
    }

    public void getDevShutTime(OnGetDevOffTimeListener listener) {
    }

    public void getBattery(OnSelectListener listener) {
    }

    public void getPrinterStatus(OnPrintStatusListener listener) {
    }

    public void getLabelHeight(OnGetHeightListener listener) {
    }

    public void learnLabelHeight(int mode, OnGetHeightListener listener) {
    }
}
