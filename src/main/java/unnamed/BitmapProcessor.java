package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Turns pictures into printable black-and-white bitmaps (error-diffusion dither or threshold, the
 * same routines PrintBitmapManager uses) and gives the print geometry the callers scale to.
 */
public class BitmapProcessor {
    /** Print head width of the thermal printers, in dots (58 mm paper at 8 dots/mm). */
    private static final float PAPER_PIXEL_WIDTH = 384f;
    /** Height, in dots, a picture is fitted to in fixed-height (label) mode. */
    private static final float TARGET_HEIGHT = 384f;
    /** Contrast factor applied before binarising. */
    private static final float PROCESS_VALUE = 1.0f;
    private static final int THRESHOLD = 128;

    public interface OnProcessCallback {
        void onProcessed(Bitmap bitmap);
    }

    public static float getPaperPixelWidth() { return PAPER_PIXEL_WIDTH; }
    public static float getTargetHeight() { return TARGET_HEIGHT; }
    public static float getProcessValue() { return PROCESS_VALUE; }

    /** Dither when floyd is true, else threshold. */
    public static Bitmap processBitmap(Bitmap bitmap, boolean floyd) {
        return floyd ? PrintBitmapManager.dither(bitmap) : PrintBitmapManager.threshold(bitmap, THRESHOLD);
    }

    public static Bitmap processBitmap(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap toPrintBitmap(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap convertForPrint(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap process(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap prepareForPrint(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap processForPrint(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap processBitmapDefault(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap convertForDefaultPrintType(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap toFloydBitmap(Bitmap bitmap) { return PrintBitmapManager.dither(bitmap); }
    public static Bitmap createFloydBitmap(Bitmap bitmap) { return PrintBitmapManager.dither(bitmap); }
    public static Bitmap convertForPrintTypeOne(Bitmap bitmap) { return processBitmap(bitmap, false); }
    public static Bitmap toGrayscale(Bitmap bitmap) { return PrintBitmapManager.grayscale(bitmap); }
    public static Bitmap toBinaryBitmap(Bitmap bitmap) { return processBitmap(bitmap, false); }

    /** Runs processBitmap off the main thread and hands the result to the callback there. */
    public static void processBitmapAsync(final Bitmap bitmap, final boolean floyd, final OnProcessCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = processBitmap(bitmap, floyd);
                if (callback != null) callback.onProcessed(result);
            }
        });
    }

    /** Print resolution of the A4 printers, in dots per inch. */
    public static float getTargetDpi() { return 300f; }
    /** A4 paper length in dots at getTargetDpi (297 mm). */
    public static float getPaperLength() { return 297f / 25.4f * getTargetDpi(); }
    public static float getReferenceScale() { return 1.0f; }
    public static float getScaleRatio() { return 1.0f; }
    public static float getPrintZoom() { return 1.0f; }
    public static float getProcessFactor() { return PROCESS_VALUE; }
    public static Bitmap processTextBitmap(Bitmap bitmap) { return processBitmap(bitmap, false); }
    public static Bitmap processImageBitmap(Bitmap bitmap) { return processBitmap(bitmap, true); }
    public static Bitmap padBitmap(Bitmap bitmap, int border) { return addBorder(bitmap, border); }

    /** processBitmap off the main thread; the listener gets the result (on that thread). */
    public static void processBitmapWithCallback(final Bitmap bitmap, final boolean floyd, boolean keepSize,
                                                 final org.opencv.OpenCVUtils.OnGetBitmapListener listener) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = processBitmap(bitmap, floyd);
                if (listener != null) listener.onGetBitmap(result);
            }
        });
    }

    public static void convertBitmap(Bitmap bitmap, boolean floyd, boolean keepSize, org.opencv.OpenCVUtils.OnGetBitmapListener listener) {
        processBitmapWithCallback(bitmap, floyd, keepSize, listener);
    }

    public static void processBitmap(Bitmap bitmap, boolean floyd, org.opencv.OpenCVUtils.OnGetBitmapListener listener) {
        processBitmapWithCallback(bitmap, floyd, false, listener);
    }

    public static void processBitmapAsync(Bitmap bitmap, boolean floyd, boolean keepSize, org.opencv.OpenCVUtils.OnGetBitmapListener listener) {
        processBitmapWithCallback(bitmap, floyd, keepSize, listener);
    }

    /** A copy with a white border of the given width around it. */
    public static Bitmap addBorder(Bitmap bitmap, int border) {
        if (bitmap == null || border <= 0) return bitmap;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth() + border * 2, bitmap.getHeight() + border * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, border, border, null);
        return out;
    }
}
