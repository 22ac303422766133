package com.talralio.apartmentsabc.views.print;

import android.os.Handler;
import com.example.sdk.OnGetHeightListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.talralio.apartmentsabc.views.print.listener.OnGetDevOffTimeListener;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;

public class PrinterClient {

    public void queryDeviceInfo(boolean p0) {
    }

    public void requestDeviceInfo() {
    }

    public void release() {
    }

    public void upgradeFirmware(byte[] p0, Handler p1) {
    }

    public void getDevShutTime(OnGetDevOffTimeListener p0) {
    }

    public void getBattery(OnSelectListener p0) {
    }

    public void getPrinterStatus(OnPrintStatusListener p0) {
    }

    public void getLabelHeight(OnGetHeightListener p0) {
    }

    public void learnLabelHeight(int p0, OnGetHeightListener p1) {
    }
}
