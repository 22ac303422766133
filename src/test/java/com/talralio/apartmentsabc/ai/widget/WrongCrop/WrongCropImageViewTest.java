/*
 * Sets WrongCropImageView's bounds, corner points, drag mode and last touch position directly. It
 * then feeds one ACTION_MOVE to handleTouchMove and checks where the corners land.
 */
package com.talralio.apartmentsabc.ai.widget.WrongCrop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;

import com.talralio.apartmentsabc.ai.widget.cropperirregular.CropPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wrong-question crop — dragging a whole area against the image's bottom edge keeps its size. */
@RunWith(RobolectricTestRunner.class)
public class WrongCropImageViewTest {
    @Test
    public void wholeAreaDraggedPastTheBottomStopsThereWithItsHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WrongCropImageView view = new WrongCropImageView(activity);
        view.layout(0, 0, 1000, 1000);
        // The allowed area is 1000 wide and 900 high inside the 1000×1000 view, so the image's
        // bottom edge is y 900.
        view.minX = 0;
        view.minY = 0;
        view.maxX = 1000;
        view.maxY = 900;
        view.topLeft = new Point(100, 600);
        view.topRight = new Point(600, 600);
        view.bottomLeft = new Point(100, 800);
        view.bottomRight = new Point(600, 800);
        view.cropPosition = CropPosition.CERTER;
        view.touchX = 300;
        view.touchY = 700;
        // Setting the down and last raw positions to the touch point makes the move event's own
        // coordinates the whole drag delta.
        view.downRawX = view.lastRawX = 300;
        view.downRawY = view.lastRawY = 700;
        view.handleTouchMove(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 900, 0)); // 200 down, 100 past the edge
        // The area spanned y 600 to 800, so a full move would put it at 800 to 1000. Instead it is
        // held at the 900 edge and its top shifts to keep the height at 200.
        assertEquals(900, view.bottomLeft.y);
        assertEquals(700, view.topLeft.y); // still 200 high
    }
}
