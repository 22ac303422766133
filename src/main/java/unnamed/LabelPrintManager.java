// Stand-in for the label printer's print queue (vendor printer SDK, not served by any registry): no
// label printer can be reached here, so the pages are not sent anywhere.
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public class LabelPrintManager {
    private static final LabelPrintManager INSTANCE = new LabelPrintManager();

    public static LabelPrintManager getInstance() {
        return INSTANCE;
    }

    public void printBitmaps(List<Bitmap> bitmaps, boolean continuous) {
        Logger2.warn("label printer not available; " + (bitmaps == null ? 0 : bitmaps.size()) + " page(s) not printed");
    }
}
