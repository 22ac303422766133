// Stand-in for czxing's BarcodeReader (a native reader): decodes barcodes in a Bitmap with
// zxing core. enableCVDetect (OpenCV code location) has no counterpart here and is only recorded.
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * One shared reader: read hands the bitmap's pixels to zxing, tries a hybrid and then a
 * global-histogram binarizer, and returns null for a null bitmap or when neither finds a code; the
 * CV flag changes nothing.
 */
public class BarcodeReader {
    private static final BarcodeReader INSTANCE = new BarcodeReader();
    private boolean cvDetect;

    private BarcodeReader() {
    }

    public static BarcodeReader getInstance() {
        return INSTANCE;
    }

    public void enableCVDetect(boolean enable) {
        cvDetect = enable;
    }

    /** The code found in bitmap, or null when there is none. */
    public CodeResult read(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e2) {
                return null;
            }
        } finally {
            reader.reset();
        }
        return new CodeResult(result.getText(), BarcodeFormats.fromZxing(result.getBarcodeFormat()));
    }
}
