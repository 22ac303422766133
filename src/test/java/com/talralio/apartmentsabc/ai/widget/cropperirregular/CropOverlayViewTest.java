/*
 * Places a 50×70 rectangle with its top-left at (10,10) on a 100×100 overlay that has its own
 * bitmap. It crops with output type 1 and checks the third and fourth corners the callback
 * reports. Only those two are captured, so got[0] and got[1] stay null.
 */
package com.talralio.apartmentsabc.ai.widget.cropperirregular;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.talralio.common.bean.ai.MyPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Irregular crop — output type 1 hands the corners in the same order as type 0, only shifted. */
@RunWith(RobolectricTestRunner.class)
public class CropOverlayViewTest {
    @Test
    public void typeOneGivesBottomRightThenBottomLeftLikeTypeZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CropOverlayView overlay = new CropOverlayView(activity);
        overlay.layout(0, 0, 100, 100);
        // The bitmap is the same size as the view, so view and bitmap coordinates match one to
        // one.
        overlay.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        overlay.topLeft = new Point(10, 10);
        overlay.topRight = new Point(60, 10);
        overlay.bottomLeft = new Point(10, 80);
        overlay.bottomRight = new Point(60, 80);
        MyPoint[] got = new MyPoint[4];
        // The corners are read right after cropBitmap returns, so in this test the callback has
        // already run by then.
        overlay.cropBitmap((bitmap, success, c1, c2, c3, c4) -> {
            got[2] = c3;
            got[3] = c4;
        }, 1);
        // The corners are measured from the crop's origin (10,10): bottom-right (60,80) becomes
        // (50,70) and bottom-left (10,80) becomes (0,70).
        assertEquals(50, got[2].x); // bottom-right, in the cropped bitmap
        assertEquals(70, got[2].y);
        assertEquals(0, got[3].x);  // bottom-left
        assertEquals(70, got[3].y);
    }
}
