// Stand-in for the label printer's SDK connection (a vendor printer protocol no registry serves): no
// label printer can be reached here, so it never reports connected and the printer requests do nothing.
package unnamed;

import android.content.Context;

import com.welvevio.status.OnPrinterListener;

/** Connection to a label printer, with the requests the app sends it. */
public class LabelPrinter {
    private final Context context;
    private final OnPrinterListener listener;
    private boolean connected;
    private int level;

    private LabelPrinter(Context context, OnPrinterListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static LabelPrinter create(Context context, OnPrinterListener listener) {
        return new LabelPrinter(context, listener);
    }

    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }
    public void setLevel(int level) { this.level = level; }

    public void disconnect() {
        boolean was = connected;
        connected = false;
        if (was && listener != null) listener.ondisConnected();
    }

    public void close() { disconnect(); }
    public void learnLabelGap() { }
    public void learnLabelHeight(int mode) { }
    public void queryDeviceInfo() { }
    public void requestBattery() { }
    public void requestDeviceInfo() { }
    public void queryBattery() { }
    public void queryVersion() { }
    public void querySn() { }
    public void setThickness(int level) { this.level = level; }
    public void setPageSize(int width, int height) { }
    public void drawImageData(int x, int y, int width, int height, byte[] data) { }
    public void drawBitmap(int x, int y, int width, int height, android.graphics.Bitmap bitmap) { }
    public void printPage(int rotation, int copies) { }

    /** No label printer can be reached here: the connect fails. */
    public boolean connect(String name, String address) {
        connected = false;
        return false;
    }
}
