package unnamed;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.sdk.TransportPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The label printer's raster: one bit per dot, rows padded to whole bytes, light grey left blank. */
@RunWith(RobolectricTestRunner.class)
public class PrinterBaseTest {
    /** A 9-dot row takes two bytes; dots below grey 190 print, 190 and lighter do not; each row starts a new byte. */
    @Test
    public void rasterPadsRowsAndPrintsOnlyDotsDarkerThanTheThreshold() {
        Bitmap label = Bitmap.createBitmap(9, 2, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        label.setPixel(0, 0, Color.rgb(189, 189, 189));
        label.setPixel(1, 0, Color.rgb(190, 190, 190));
        label.setPixel(8, 0, Color.BLACK);
        label.setPixel(7, 1, Color.BLUE);
        PrinterBase printer = new TransportPrinter(null, RuntimeEnvironment.getApplication(), null);
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x80, 0x01, 0x00}, printer.rasterizeBitmap(label, 9, 2));
    }

    /** Grey levels of a 10-dot row: eight dots packed into five bytes, then the row's last two levels; each row keeps its own bytes. */
    @Test
    public void grayPackingKeepsEachRowsLeftoverDots() {
        Bitmap label = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.BLACK);
        PrinterBase printer = new TransportPrinter(null, RuntimeEnvironment.getApplication(), null);
        assertArrayEquals(new byte[]{-1, -1, -1, -1, -1, 0, 31, 31, -1, -1, -1, -1, -1, 0, 31, 31}, printer.packBitmap(label));
    }
}
