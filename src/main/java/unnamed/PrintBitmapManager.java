/*
 * Keeps one picture for printing in a single shared instance, as a source and a result. Any set*
 * call puts the same bitmap in both fields. The load, print and handle calls then replace the
 * result with a grey, mid-grey threshold or dithered copy, sometimes scaled first, and post done()
 * with the number they were given. The get* calls return that result. A picture must be set before
 * a loader runs: with no source the result stays null and done() posts the failure event.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;

/**
 * Holds the picture being prepared for printing: the source as handed over and the print result
 * made from it (grey, black/white threshold or error-diffusion dither). The set* aliases all put
 * a new picture in; the get* aliases all return the current result.
 */
public class PrintBitmapManager {
    /**
     * process() switches on these three values. setPrintMode and setPrintType do not use them:
     * they always dither, whatever number they are given.
     */
    public static final int MODE_THRESHOLD = 1;
    public static final int MODE_DITHER = 2;
    public static final int MODE_GRAY = 3;
    /**
     * luminance() below 128 turns black, so a mid grey of exactly 128 prints white.
     */
    private static final int DEFAULT_THRESHOLD = 128;
    private static final PrintBitmapManager INSTANCE = new PrintBitmapManager();

    /**
     * The picture exactly as handed in; every filter reads from this one, so running two loaders
     * in a row does not stack their effects.
     */
    private Bitmap source;
    /**
     * What every getter returns; replaced on each load, never changed in place.
     */
    private Bitmap result;
    private boolean processed;

    public static PrintBitmapManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both fields point at the same bitmap, so until a loader runs the getters return the
     * unprocessed picture and the old result is dropped.
     */
    private void set(Bitmap bitmap, boolean processed) {
        this.source = bitmap;
        this.result = bitmap;
        this.processed = processed;
    }

    /** Tells the screens waiting on a load (EVENT_HANDLE_BITMAP_COMPLETED, data: the load's type) that it is done. */
    private void done(int type) {
        // The event is chosen only by whether a source exists. The int goes back unchanged as the
        // event data, so waiting screens can tell their own load by the type or mode they passed.
        IEventBus.post(new EventBusEntity<>(source != null ? "EVENT_HANDLE_BITMAP_COMPLETED" : "EVENT_HANDLE_BITMAP_FAILED", type));
    }

    private Bitmap current() {
        return result != null ? result : source;
    }

    public Bitmap getSourceBitmap() {
        return source;
    }

    /**
     * Only set() (from the caller's flag), process() and handleTextBitmap change this; the direct
     * load*, dither and threshold calls leave it as it was.
     */
    public boolean isProcessed() {
        return processed;
    }

    /**
     * Measures the result, so after loadBitmapByWidth(384, t) on a 1000-wide picture the width is
     * 384; with nothing loaded it is 0 by 0.
     */
    private Size size() {
        Bitmap bitmap = current();
        return bitmap == null ? new Size(0, 0) : new Size(bitmap.getWidth(), bitmap.getHeight());
    }

    private int printMode;
    private int printType;
    private int printQuality;

    /** The A4 screens start a page with these and wait for EVENT_HANDLE_BITMAP_COMPLETED: 1 a picture, 5 or 10 a text quality. */
    public void setPrintMode(int mode) { this.printMode = mode; if (mode == 1) handleImageBitmap(mode); else handleTextBitmap(mode); }
    public int getPrintMode() { return printMode; }
    /**
     * The type is stored and echoed in the event; the processing is a dither in every case.
     */
    public void setPrintType(int type) { this.printType = type; handleImageBitmap(type); }
    public void setPrintQuality(int quality) { handleTextBitmap(quality); }
    /** Text pages are made with a threshold, pictures with dither. */
    public void handleTextBitmap(int quality) { printQuality = quality; result = threshold(source, DEFAULT_THRESHOLD); processed = true; done(quality); }
    /**
     * When there is no source, process() returns at once, so the old result stays but done() still
     * posts the failure.
     */
    public void handleImageBitmap(int mode) { process(MODE_DITHER); done(mode); }
    public void startTextPrint(int quality) { handleTextBitmap(quality); }
    public void startPrint(int mode) { handleImageBitmap(mode); }
    public Bitmap getStartBitmap() { return current(); }
    public Bitmap getNextBitmap() { return current(); }
    public Bitmap getCurrentBitmap() { return current(); }
    public Bitmap getFirstBitmap() { return current(); }

    /**
     * Afterwards the getters return null, the sizes are 0 by 0, and each loader posts the failure
     * event until a new picture is set.
     */
    public void reset() {
        source = null;
        result = null;
        processed = false;
    }

    public void clear() {
        reset();
    }

    /** Makes the print result from the source: 1 threshold, 2 dither, 3 grey, others keep colours. */
    private void process(int mode) {
        // The result and the processed flag are left unchanged when nothing has been set.
        if (source == null) return;
        switch (mode) {
            case MODE_THRESHOLD:
                result = threshold(source, DEFAULT_THRESHOLD);
                break;
            case MODE_DITHER:
                result = dither(source);
                break;
            case MODE_GRAY:
                result = grayscale(source);
                break;
            default:
                // Same object as the source, not a copy.
                result = source;
                break;
        }
        processed = true;
    }

    /**
     * Weights in thousandths with integer division, which floors: pure red (255,0,0) gives
     * 76245/1000 = 76, and white gives 255.
     */
    private static int luminance(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    private static int[] pixels(Bitmap bitmap) {
        // The row stride equals the width, so pixel (x, y) sits at y*w + x; dither() relies on
        // this layout.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap fromPixels(int[] pixels, int width, int height) {
        // Always a new ARGB_8888 bitmap, so the source picture is never changed by the filters.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    static Bitmap grayscale(Bitmap bitmap) {
        if (bitmap == null) return null;
        int[] p = pixels(bitmap);
        for (int i = 0; i < p.length; i++) {
            int y = luminance(p[i]);
            // Alpha is kept, so transparent areas stay transparent in the grey copy.
            p[i] = Color.argb(Color.alpha(p[i]), y, y, y);
        }
        return fromPixels(p, bitmap.getWidth(), bitmap.getHeight());
    }

    static Bitmap threshold(Bitmap bitmap, int threshold) {
        if (bitmap == null) return null;
        int[] p = pixels(bitmap);
        for (int i = 0; i < p.length; i++) {
            // Mostly transparent pixels count as bare paper: a black pixel with alpha 0 prints
            // white.
            boolean transparent = Color.alpha(p[i]) < 128;
            // A strict comparison, so luminance 127 turns black and 128 turns white.
            p[i] = !transparent && luminance(p[i]) < threshold ? Color.BLACK : Color.WHITE;
        }
        return fromPixels(p, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Floyd-Steinberg error diffusion to black and white. */
    static Bitmap dither(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] p = pixels(bitmap);
        // Kept as ints so the added errors can go past 0 to 255 before a pixel is cut.
        int[] grey = new int[p.length];
        for (int i = 0; i < p.length; i++) grey[i] = Color.alpha(p[i]) < 128 ? 255 : luminance(p[i]);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int old = grey[i];
                // Worked example: old 100 gives now 0 and err 100. The neighbours then get
                // 100*7/16=43 to the right, 18 below-left, 31 below and 6 below-right. Java
                // division truncates, so about 2 of the 100 are lost.
                int now = old < 128 ? 0 : 255;
                int err = old - now;
                grey[i] = now;
                // At the right edge and on the last row the share that has no neighbour is
                // dropped, not moved elsewhere.
                if (x + 1 < w) grey[i + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) grey[i + w - 1] += err * 3 / 16;
                    grey[i + w] += err * 5 / 16;
                    if (x + 1 < w) grey[i + w + 1] += err / 16;
                }
            }
        }
        // Every value is already 0 or 255 here, so this pass only turns grey levels into black and
        // white colours.
        for (int i = 0; i < p.length; i++) p[i] = grey[i] < 128 ? Color.BLACK : Color.WHITE;
        return fromPixels(p, w, h);
    }

    /** The picture at the connected printer's head width (PrintManager2.getPageWidth), as the print screen's preview fits it: for a printer model of the app (isSupportedPrinter). */
    static Bitmap atHeadWidth(Bitmap bitmap) {
        PrintManager2 printer = PrintManager2.getInstance();
        // An unsupported printer gets the picture unscaled; the page width is cut to an int by the
        // cast.
        return printer.isSupportedPrinter() ? scaleToWidth(bitmap, (int) printer.getPageWidth()) : bitmap;
    }

    static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Returns the same object for null, a non-positive width or an unchanged width.
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) return bitmap;
        // Keeps the aspect ratio: 1000x1500 scaled to 384 becomes 384x576. The floor of 1 keeps a
        // thin strip from reaching zero height.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Every setter only stores the picture; no processing runs until a loader or print call.
     */
    public void setPrintBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setSourceBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setOriginalBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void addBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setPreviewBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setCopyBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void addBitmapCopy(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setOriginBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void putCopyBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void putBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void saveBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setBitmapCopy(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setFlyodBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setBitmapForPrint(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setBitmapForPreview(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setEditBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void saveBackupBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public void setBackupBitmap(Bitmap bitmap, boolean processed) { set(bitmap, processed); }
    public Bitmap getBitmap() { return current(); }
    public Bitmap getDefaultBitmap() { return current(); }
    public Bitmap getHeaderBitmap() { return current(); }
    public Bitmap getTextBitmap() { return current(); }
    public Bitmap getMixBitmap() { return current(); }
    public Bitmap getAltBitmap() { return current(); }
    public Bitmap getBitmapDefault() { return current(); }
    public Bitmap getBitmapType2() { return current(); }
    public Bitmap getBitmapType1() { return current(); }
    public Bitmap getFullPageBitmap() { return current(); }
    public Bitmap getCutBitmap() { return current(); }
    public Bitmap getResultBitmap() { return current(); }
    public Bitmap getPreviewBitmap() { return current(); }
    public Bitmap getWrongPrintBitmap() { return current(); }
    public Bitmap getThresholdBitmap() { return current(); }
    public Bitmap getDitherBitmap() { return current(); }
    public Bitmap getHdBitmap() { return current(); }
    public Bitmap getThresholdResult() { return current(); }
    public Bitmap getDitherResult() { return current(); }
    public Bitmap getGrayscaleResult() { return current(); }
    /**
     * All four report the size of the current result, not of any paper.
     */
    public Size getPaperSize() { return size(); }
    public Size getBitmapSize() { return size(); }
    public Size getPreviewSize() { return size(); }
    public Size getPrintSize() { return size(); }
    /**
     * These three and the two loaders below process by the given mode and send that same number
     * back in the event.
     */
    public void print(int mode) { process(mode); done(mode); }
    public void printCopies(int mode) { process(mode); done(mode); }
    public void handleBitmap(int mode) { process(mode); done(mode); }
    /** The flyod (picture) loader, given the flyod_type (1) as a type, not a mode: it dithers, as loadBitmapForType. */
    public void loadFlyodBitmap(int type) { result = dither(source); done(type); }
    /** PrintActivity's picture mode, given the callers' flyod_type (1), a type and not a mode: the picture is dithered at the head's width, as PhotoBitmapManager's picture loader. */
    public void loadBitmapForType(int type) { result = dither(atHeadWidth(source)); done(type); }
    public void loadColorBitmap(int mode) { process(mode); done(mode); }
    public void loadBitmapWithMode(int mode) { process(mode); done(mode); }
    /** The threshold loaders are given the callers' threshold type (threshold_type 3 or 4, 7 or 8), not a brightness level: they cut at mid grey, as PhotoBitmapManager's text loader. */
    public void loadThresholdBitmap(int type) { result = threshold(source, DEFAULT_THRESHOLD); done(type); }
    /**
     * Scales to the head width before cutting, unlike loadThresholdBitmap, which cuts at the
     * source size.
     */
    public void loadBitmapByThreshold(int type) { result = threshold(atHeadWidth(source), DEFAULT_THRESHOLD); done(type); }
    public void processThreshold(int type) { result = threshold(source, DEFAULT_THRESHOLD); done(type); }
    /**
     * processDither and ditherBitmap dither at the source size, unscaled.
     */
    public void processDither(int type) { result = dither(source); done(type); }
    public void ditherBitmap(int type) { result = dither(source); done(type); }
    /**
     * A width of zero or less, or the picture's own width, skips scaling and only cuts at mid
     * grey.
     */
    public void loadBitmapByWidth(int width, int type) { result = threshold(scaleToWidth(source, width), DEFAULT_THRESHOLD); done(type); }
    public void thresholdBitmap(int blockSize, int type) { result = threshold(source, DEFAULT_THRESHOLD); done(type); }
    public void processAdaptiveThreshold(int blockSize, int type) { result = threshold(source, DEFAULT_THRESHOLD); done(type); }
    /**
     * The three grey loaders post 0 as the event data.
     */
    public void loadGrayBitmap() { result = grayscale(source); done(0); }
    public void grayscaleBitmap() { result = grayscale(source); done(0); }
    public void processHd() { result = grayscale(source); done(0); }
    /**
     * The result is the source itself, so the colours stay as handed in.
     */
    public void loadDefaultBitmap() { result = source; done(0); }
    /**
     * Only scales to the head width; the colours are untouched.
     */
    public void loadPlainBitmap() { result = atHeadWidth(source); done(0); }
    public void loadEraserBitmap() { result = source; done(0); }
}
