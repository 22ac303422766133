package unnamed;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pages for A4 and A6 printing: the sources are set, then load* makes the print versions that
 * get* return. The values given are types, not brightness levels (callers pass flyod_type 1 or 2 and
 * threshold_type 3 or 4; LabelPrintActivity takes 1 or 2 as the A4 list): the A4 (picture) loader
 * dithers for its flyod_type, the A6 (text) loader cuts at mid grey for its threshold_type.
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

    /** As the free canvas hands its cut pages over (PrintBitmapCache): the label screen's load makes them printable either way. */
    public void setBitmaps(List<Bitmap> bitmaps, boolean processed) {
        setBitmaps(bitmaps);
    }

    private List<Bitmap> process(boolean dither) {
        List<Bitmap> out = new ArrayList<>();
        for (Bitmap source : sources) {
            Bitmap b = PrintBitmapManager.atHeadWidth(source); // the canvas's pages come at screen width
            out.add(dither ? PrintBitmapManager.dither(b) : PrintBitmapManager.threshold(b, 128));
        }
        return out;
    }

    /** Each load ends with EVENT_HANDLE_BITMAP_COMPLETED, its data the type given (1 or 2: the A4 list). */
    public void loadA4Bitmaps(int flyodType) { a4 = process(true); IEventBus.post(new EventBusEntity<>("EVENT_HANDLE_BITMAP_COMPLETED", flyodType)); }
    public void loadA6Bitmaps(int thresholdType) { a6 = process(false); IEventBus.post(new EventBusEntity<>("EVENT_HANDLE_BITMAP_COMPLETED", thresholdType)); }
    public List<Bitmap> getA4Bitmaps() { return a4; }
    public List<Bitmap> getA6Bitmaps() { return a6; }
}
