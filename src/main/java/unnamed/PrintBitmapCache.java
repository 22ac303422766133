package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** The cut pages waiting to print (processed = already made printable). */
public class PrintBitmapCache {
    private static final PrintBitmapCache INSTANCE = new PrintBitmapCache();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private boolean processed;

    public static PrintBitmapCache getInstance() {
        return INSTANCE;
    }

    public void setBitmaps(List<Bitmap> bitmaps, boolean processed) {
        this.bitmaps = bitmaps == null ? new ArrayList<>() : new ArrayList<>(bitmaps);
        this.processed = processed;
    }

    public List<Bitmap> getBitmaps() { return bitmaps; }
    public boolean isProcessed() { return processed; }
}
