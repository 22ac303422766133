package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pages for A4 and A6 printing: the sources are set, then load* makes the print versions
 * (dither, or threshold with the given level) that get* return.
 */
public class PhotoBitmapManager {
    private static final PhotoBitmapManager INSTANCE = new PhotoBitmapManager();
    private List<Bitmap> sources = new ArrayList<>();
    private List<Bitmap> a4 = new ArrayList<>();
    private List<Bitmap> a6 = new ArrayList<>();

    public static PhotoBitmapManager getInstance() {
        return INSTANCE;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        sources = bitmaps == null ? new ArrayList<>() : new ArrayList<>(bitmaps);
        a4 = new ArrayList<>(sources);
        a6 = new ArrayList<>(sources);
    }

    private List<Bitmap> process(int level) {
        List<Bitmap> out = new ArrayList<>();
        for (Bitmap b : sources) {
            out.add(level <= 0 || level > 255 ? PrintBitmapManager.dither(b) : PrintBitmapManager.threshold(b, level));
        }
        return out;
    }

    public void loadA4Bitmaps(int level) { a4 = process(level); }
    public void loadA6Bitmaps(int level) { a6 = process(level); }
    public List<Bitmap> getA4Bitmaps() { return a4; }
    public List<Bitmap> getA6Bitmaps() { return a6; }
}
