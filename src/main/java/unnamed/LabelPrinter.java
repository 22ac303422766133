// Replacement for the A3 printers' SDK link (names `WelveVio_A3_`, PrinterBase.isA3Device; the vendor's library is
// served by no registry), written from its callers in PrinterBase: it drives the printer over the project's own
// com.welvevio.status link (unnamed.PrinterManager: one Bluetooth SPP socket, StatusPoller reads each reply by the
// type of the last request, StatusHandler hands it to the OnPrinterListener) with the ESC-style commands of the other
// printers (com.printer.psdk.esc.args). A page is drawn here and sent as one raster job; the printer answers the
// sent job (AA, sendOver) and the printed page (BB, printOver). The stand-in printer is `device a3 NAME`.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.welvevio.status.OnPrinterListener;

import java.io.ByteArrayOutputStream;

/** Connection to an A3 printer, with the requests the app sends it. */
public class LabelPrinter {
    private final PrinterManager link;
    private boolean connected;
    private Bitmap page;

    private LabelPrinter(Context context, OnPrinterListener listener) {
        this.link = new PrinterManager(listener);
    }

    public static LabelPrinter create(Context context, OnPrinterListener listener) {
        return new LabelPrinter(context, listener);
    }

    public boolean isConnected() { return connected && PrinterManager.isConnected(link); }
    public void setConnected(boolean connected) { this.connected = connected; }

    /** Opens the SPP link to the printer at this address; the listener hears onConnected. */
    public boolean connect(String name, String address) {
        connected = link.connect(address);
        return connected;
    }

    public void disconnect() {
        connected = false;
        link.disconnect();
    }

    public void close() { disconnect(); }

    // Queries: the reply type tells StatusPoller how to read the answer (see its switch).
    public void queryDeviceInfo() { link.send(8, new byte[]{0x10, (byte) 0xff, 0x20, (byte) 0xf0}); } // EModel
    public void requestDeviceInfo() { link.send(3, new byte[]{0x10, (byte) 0xff, 0x30, 0x11}); } // EName
    public void queryVersion() { link.send(6, new byte[]{0x10, (byte) 0xff, 0x20, (byte) 0xf1}); } // EPrinterVersion
    public void querySn() { link.send(7, new byte[]{0x10, (byte) 0xff, 0x20, (byte) 0xf2}); } // ESN
    public void queryBattery() { link.send(2, new byte[]{0x10, (byte) 0xff, 0x50, (byte) 0xf1}); } // EBatteryVolume
    public void requestBattery() { queryBattery(); }
    public void learnLabelGap() { link.send(0, new byte[]{0x10, (byte) 0xff, 0x03}); } // ELearnLabelGap
    /** Learns the gap and answers the label's height in dots (labelHeight). */
    public void learnLabelHeight(int mode) { link.send(9, new byte[]{0x10, (byte) 0xff, 0x03}); }
    public void setThickness(int level) { link.send(10, new byte[]{0x10, (byte) 0xff, 0x10, 0x00, (byte) level}); } // EThickness
    public void setLevel(int level) { setThickness(level); }

    /** Starts a white page of width x height dots. */
    public void setPageSize(int width, int height) {
        page = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
    }

    /** Draws 1-bit rows (DeviceStore.bitmapToBytes: a set bit is black, first pixel in the high bit) at x, y. */
    public void drawImageData(int x, int y, int width, int height, byte[] data) {
        int bytesPerRow = (width + 7) / 8;
        int[] px = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                boolean black = (data[row * bytesPerRow + col / 8] >> (7 - col % 8) & 1) != 0;
                px[row * width + col] = black ? Color.BLACK : Color.WHITE;
            }
        }
        new Canvas(page).drawBitmap(Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888), x, y, null);
    }

    public void drawBitmap(int x, int y, int width, int height, Bitmap bitmap) {
        new Canvas(page).drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), x, y, null);
    }

    /**
     * Sends the page as one job (EEnable, a raster, EStopJob), turned by rotation quarter turns; mode 1 (label print)
     * then moves to the next label (EPosition).
     */
    public void printPage(int rotation, int mode) {
        Bitmap p = page;
        if (p == null) {
            return;
        }
        if (rotation % 4 != 0) {
            Matrix m = new Matrix();
            m.postRotate(90 * rotation);
            p = Bitmap.createBitmap(p, 0, 0, p.getWidth(), p.getHeight(), m, false);
        }
        int w = p.getWidth();
        int h = p.getHeight();
        int bytesPerRow = (w + 7) / 8;
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        job.write(new byte[]{0x10, (byte) 0xff, (byte) 0xfe, 0x01}, 0, 4);
        job.write(new byte[]{0x1d, 0x76, 0x30, 0, (byte) bytesPerRow, (byte) (bytesPerRow >> 8), (byte) h, (byte) (h >> 8)}, 0, 8);
        job.write(DeviceStore.bitmapToBytes(p, w, h), 0, bytesPerRow * h);
        if (mode == 1) {
            job.write(new byte[]{0x1d, 0x0c}, 0, 2);
        }
        job.write(new byte[]{0x10, (byte) 0xff, (byte) 0xfe, 0x45}, 0, 4);
        link.send(0, job.toByteArray());
    }
}
