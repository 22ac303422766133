package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.example.sdk.PrinterUpdate.UpdateTask;

import com.example.sdk.OnGetHeightListener;
import com.example.sdk.OnPrinterStatusListener;
import com.example.sdk.TransportPrinter;
import com.printer.psdk.esc.args.ELearnLabelGap;
import com.printer.psdk.esc.args.ESetShutdownTime;
import com.printer.psdk.esc.args.EThickness;

import java.nio.charset.StandardCharsets;

/**
 * Base of one Bluetooth printer connection (views.print.PrintCallback). Commands go through the
 * SDK printer (TransportPrinter over the serial transport); what the printer sends back arrives in
 * onReceive. Requests for which the SDK here carries no command send nothing. The SDK had no commands for Wi-Fi
 * and firmware; those chosen here: Wi-Fi set-up 10 FF 31 10 type len ssid len password (answered OK), link status
 * 10 FF 31 02 (answered FB status, the SDK's Wi-Fi link report), scan 10 FF 31 20 (answered [list]), firmware
 * 10 FF F0 length(4) and the image (answered F1 percent while it arrives, then F4 installed or F2 refused).
 */
public abstract class BluetoothPrinter {
    public final Context context;
    public final OnPrinterStatusListener statusListener;
    public final TransportPrinter printer;
    /** The firmware upgrade under way: its progress and result go to this handler. */
    private Handler upgradeHandler;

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

    /** Bytes the printer sent; during a firmware upgrade its reports go to the upgrade's handler (241, 242, 244). */
    public void writeData(byte[] data) {
        Handler upgrade = upgradeHandler;
        if (upgrade != null && data != null && data.length == 2 && (data[0] & 0xf0) == 0xf0) {
            int what = 0xf0 + (data[0] & 0x0f);
            if (what != 241) {
                upgradeHandler = null;
            }
            upgrade.obtainMessage(what, data[1] & 0xff).sendToTarget();
            return;
        }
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
        printer.writeBytes(EThickness.builder().thickness(thickness).build().clause().getBinary());
    }

    public void setThicknessLevel(int level) {
        sendThickness(level);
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

    /**
     * The paper mileage query: the bytes that PrinterBase.sendCommand builds for 0 (查询里程), which PrintCallback hands
     * over as this call; its 4-byte reply is read whole (raw), which the receive thread would split in 2-byte frames.
     */
    public void requestMileage() {
        PrinterBase.getTransport(printer).rawMode = true;
        printer.writeBytes(new byte[]{0x59, 0x2f, 0x11});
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

    public void setShutdownTime(int minutes) {
        printer.writeBytes(ESetShutdownTime.builder().time(minutes).build().clause().getBinary());
    }

    public void requestWifiStatus() {
        printer.writeBytes(new byte[]{16, -1, 49, 2});
    }

    public void sendWifiConfig(String ssid, String password, int type) {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        byte[] command = new byte[6 + name.length + 1 + key.length];
        System.arraycopy(new byte[]{16, -1, 49, 16, (byte) type, (byte) name.length}, 0, command, 0, 6);
        System.arraycopy(name, 0, command, 6, name.length);
        command[6 + name.length] = (byte) key.length;
        System.arraycopy(key, 0, command, 7 + name.length, key.length);
        printer.writeBytes(command);
    }

    public void requestWifiScan() {
        PrinterBase.getTransport(printer).collectingScan = true;
        printer.writeBytes(new byte[]{16, -1, 49, 32});
    }

    /** The image goes in the SDK's update task after its length; the printer reports progress and its result. */
    public void upgradeFirmware(byte[] firmware, Handler handler) {
        upgradeHandler = handler;
        handler.sendEmptyMessage(243);
        int n = firmware.length;
        printer.writeBytes(new byte[]{16, -1, -16, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        new UpdateTask(new PrinterUpdater(PrinterBase.getTransport(printer), firmware)).start();
    }

    public void learnLabelGap() {
        printer.writeBytes(ELearnLabelGap.builder().build().header());
    }

    // The SDK here carries no command for the requests below; nothing is sent.

    public void setBtType() {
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
}
