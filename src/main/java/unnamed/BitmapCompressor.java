/*
 * Singleton that encodes a bitmap as PNG bytes; all three entry points go through toBytes.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** A bitmap as PNG bytes (lossless, for printing). */
public class BitmapCompressor {
    private static final BitmapCompressor INSTANCE = new BitmapCompressor();

    public static BitmapCompressor getInstance() {
        return INSTANCE;
    }

    public byte[] compress(Bitmap bitmap) { return toBytes(bitmap); }

    public byte[] compressToBytes(Bitmap bitmap) { return toBytes(bitmap); }

    public byte[] toBytes(Bitmap bitmap) {
        // A null bitmap gives an empty array rather than null.
        if (bitmap == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
