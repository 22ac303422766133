/*
 * Encodes text into a square ZXing bit matrix and paints each pixel in the foreground or
 * background colour. It can also stamp a logo in the centre of a mutable copy. Null content, a
 * size of zero or less, or any exception give null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** QR code pictures (ZXing), optionally coloured and with a logo in the middle; null when encoding fails. */
public class QrEncoder {

    public static Bitmap encodeQrCode(String content, int size) {
        return encodeColoredQrCode(content, size, Color.BLACK, Color.WHITE, null);
    }

    public static Bitmap encodeQrCodeWithLogo(String content, int size, int color, Bitmap logo) {
        return encodeColoredQrCode(content, size, color, Color.WHITE, logo);
    }

    /** background 0 means white. */
    public static Bitmap encodeColoredQrCode(String content, int size, int color, int background, Bitmap logo) {
        if (content == null || size <= 0) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Uses a narrow quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // With a logo, level H gives the most redundancy, so the code can still be read although
        // the logo covers its middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Color value 0 is fully transparent black, so it cannot be used as a background; it
            // becomes white.
            int bg = background == 0 ? Color.WHITE : background;
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                // matrix.get takes the column first, while the pixel array is row-major at index y
                // * size + x.
                for (int x = 0; x < size; x++) pixels[y * size + x] = matrix.get(x, y) ? color : bg;
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                // A bitmap built from a pixel array is immutable, so the logo is drawn on a
                // mutable copy.
                Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The logo box is a fifth of the side and centred; for size 500 it spans 200 to
                // 300 on both axes, and the logo is scaled into it.
                int logoSize = size / 5;
                int left = (size - logoSize) / 2;
                new Canvas(out).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
                return out;
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
