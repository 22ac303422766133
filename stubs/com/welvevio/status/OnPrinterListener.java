// Stand-in for the label-printer SDK's OnPrinterListener (the SDK's StatusHandler/StatusPoller are
// in the project; this interface was not): connection, status and device-info callbacks.
package com.welvevio.status;

public interface OnPrinterListener {
    void onConnected();

    void ondisConnected();

    void onOverHeat();

    void onOutPaper();

    void onOpenCover();

    void onLowVal();

    void sendOver();

    void printOver();

    void printerSN(String sn);

    void printerBTName(String name);

    void printerVol(int vol);

    void printerFramVer(String version);

    void printerModel(String model);

    void printerBtVersion(String version);

    void printerStatus(String status);

    void setDensitySuccessful();

    void labelHeight(int height);

    void printerMac(String mac);
}
