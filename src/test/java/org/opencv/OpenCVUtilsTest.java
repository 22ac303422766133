package org.opencv;

import static com.talralio.apartmentsabc.Settle.ink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/** The document scan's default cleaning (filter 16): a grey photo of printed text becomes black ink on white. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class OpenCVUtilsTest {
    @Test
    public void adaptiveBinarizeLeavesBlackInkOnWhitePaper() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        OpenCVUtils.initOpenCV(app); // as every screen's onResume does
        Bitmap photo;
        try (InputStream in = getClass().getResourceAsStream("/printed_text.png")) {
            photo = BitmapFactory.decodeStream(in);
        }
        assertEquals(0xffe8e8e8, photo.getPixel(5, 5)); // grey paper

        Bitmap clean = OpenCVUtils.adaptiveBinarizeDefault(photo);

        assertTrue(clean != photo); // the original comes back only when a step fails
        assertEquals(0, ink(clean, c -> c != 0xffffffff && c != 0xff000000)); // black and white only
        int ink = ink(clean, c -> c == 0xff000000);
        assertEquals(0xffffffff, clean.getPixel(5, 5));
        assertTrue("ink " + ink, ink > 1000 && ink < clean.getWidth() * clean.getHeight() / 5);
    }
}
