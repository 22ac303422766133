package unnamed;

import android.graphics.Bitmap;

/** A picture made printable: scaled to the print width in dots and dithered to black and white. */
public class PrintBitmapConverter {
    private static final PrintBitmapConverter INSTANCE = new PrintBitmapConverter();

    public static PrintBitmapConverter getInstance() {
        return INSTANCE;
    }

    public Bitmap convert(Bitmap bitmap, float printWidth) {
        return PrintBitmapManager.dither(PrintBitmapManager.scaleToWidth(bitmap, Math.round(printWidth)));
    }
}
