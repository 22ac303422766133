package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.example.sdk.OnGetHeightListener;
import com.example.sdk.OnPrinterStatusListener;
import com.example.sdk.TransportPrinter;

/**
 * Base of one Bluetooth printer connection (views.print.PrintCallback). Commands go through the
 * SDK printer (TransportPrinter over the serial transport); what the printer sends back arrives in
 * onReceive. Requests for which the SDK here carries no command send nothing.
 */
public abstract class BluetoothPrinter {
    public final Context context;
    public final OnPrinterStatusListener statusListener;
    public final TransportPrinter printer;

    public BluetoothPrinter(Context context, OnPrinterStatusListener statusListener) {
        this.context = context;
        this.statusListener = statusListener;
        this.printer = new TransportPrinter(this, context, statusListener);
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onReceive(byte[] data);

    /** Called by the SDK printer once the transport is open. */
    public void handlePrinterReady() {
        onConnected();
    }

    /** Called by the SDK printer after it dropped the transport to set it up again. */
    public void handleSetup() {
        onDisconnected();
    }

    /** Bytes the printer sent. */
    public void writeData(byte[] data) {
        onReceive(data);
    }

    public boolean connect(String name, String address) {
        return printer.connect(name, address);
    }

    public boolean isConnected() {
        return printer.isConnected();
    }

    public void setConnected(boolean connected) {
        printer.setConnected(connected);
    }

    public void disconnect() {
        if (printer.isConnected()) {
            printer.closeConnection();
            onDisconnected();
        }
    }

    public void close() {
        printer.closeConnection();
    }

    public void reset() {
        printer.resetPrinter();
    }

    public boolean sendBytes(byte[] data) {
        return data != null && printer.writeBytes(data);
    }

    public void feedPaper(int lines) {
        printer.feedPaper(lines);
    }

    public void printImage(Bitmap bitmap, int mode) {
        printer.printBitmap(bitmap, mode);
    }

    public void printImageWithMode(Bitmap bitmap, int mode, boolean compressed) {
        printer.printBitmapMode(bitmap, mode, compressed);
    }

    public void printImageBytes(byte[] data, int width, int height) {
        printer.sendImageHeader(data, width, height);
    }

    public void enablePrinter() {
        printer.sendStartCommand();
    }

    public void stopPrintJob() {
        printer.sendStopCommand();
    }

    public void positionPaper() {
        printer.locateLabel();
    }

    public void wakeUpPrinter() {
        printer.sendWakeUp();
    }

    public void requestLabelHeight(int count, OnGetHeightListener listener) {
        printer.printLabels(count, listener);
    }

    public void writePaperType(int type) {
        printer.setPaperType(type);
    }

    public void sendThickness(int thickness) {
        printer.setDensity(thickness);
    }

    public void setThicknessLevel(int level) {
        printer.setDensity(level);
    }

    public void requestPrinterVersion() {
        printer.requestFirmwareVersion();
    }

    public void requestBtVersion() {
        printer.requestHardwareVersion();
    }

    public void requestPrinterModel() {
        printer.requestModelName();
    }

    public void requestSn() {
        printer.requestSerialNumber();
    }

    public void requestBattery() {
        printer.requestBatteryLevel();
    }

    public void requestPrinterStatus() {
        printer.requestPaperState();
    }

    public void requestBtMac() {
        printer.requestMacAddress();
    }

    public void requestPrinterInfo() {
        printer.requestDeviceInfo();
    }

    public void requestDeviceInfo() {
        printer.requestDeviceInfo();
    }

    public void requestShutTime() {
        printer.requestConfig();
    }

    public void requestMileage() {
        printer.requestRawStatus();
    }

    public void requestUserKey(byte seed) {
        printer.sendQuery(seed);
    }

    public void requestExtendedInfo(boolean extended) {
        printer.requestDeviceInfo();
    }

    public void requestAuthInfo() {
        printer.requestConfig();
    }

    // The SDK here carries no command for the requests below; nothing is sent.

    public void setBtType() {
    }

    public void requestWifiStatus() {
    }

    public void sendWifiConfig(String ssid, String password, int type) {
    }

    public void enableBackoff() {
    }

    public void disableBackoff() {
    }

    public void setBackoffDistance(int first, int second) {
    }

    public void sendBackoffLines(int lines) {
    }

    public void sendRechargeMileage(int mileage) {
    }

    public void disablePrintCallback() {
    }

    public void learnLabelGap() {
    }

    public void upgradeFirmware(byte[] firmware, Handler handler) {
    }
}
