// The label pages' hand-over to the label print screen: the draft box's label print puts its pages here, then opens
// LabelPrintActivity, which loads and prints them from PhotoBitmapManager (continuous is passed false and read nowhere).
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public class LabelPrintManager {
    private static final LabelPrintManager INSTANCE = new LabelPrintManager();

    public static LabelPrintManager getInstance() {
        return INSTANCE;
    }

    public void printBitmaps(List<Bitmap> bitmaps, boolean continuous) {
        PhotoBitmapManager.getInstance().setBitmaps(bitmaps);
    }
}
