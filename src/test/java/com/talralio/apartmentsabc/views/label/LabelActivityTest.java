/*
 * Checks splitting a label into one label per line and printing the result. The activity is shown
 * with native graphics, two lines are typed into the first sticker, and split is tapped, with the
 * looper advanced a second after each step. Print is then tapped, and the pictures left in
 * PhotoBitmapManager are checked for count, shape and dark pixels.
 */
package com.talralio.apartmentsabc.views.label;

import static com.talralio.apartmentsabc.Settle.ink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import unnamed.PhotoBitmapManager;

/**
 * NATIVE graphics mode really draws into bitmaps, which the pixel counting below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelActivityTest {
    /** Two typed lines split into two 15 mm labels, which reach the label print screen as two pictures. */
    @Test
    public void splitLinesPrintAsTwoLabels() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // visible() attaches the window, so the label views are laid out and can be drawn.
        LabelActivity activity = Robolectric.buildActivity(LabelActivity.class, new Intent(app, LabelActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LinearLayout labels = activity.findViewById(R.id.ll_labels);
        ((LabelStrickerView) labels.getChildAt(0)).getmSticker().getEdittext().setText("MILK\nEGGS");
        activity.findViewById(R.id.tvSplit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, labels.getChildCount());
        assertEquals("EGGS", ((LabelStrickerView) labels.getChildAt(1)).getmSticker().getEditContent());

        activity.findViewById(R.id.tv_print).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelPrintActivity.class.getName(), next.getComponent().getClassName());
        List<Bitmap> printed = PhotoBitmapManager.getInstance().getA6Bitmaps();
        assertEquals(2, printed.size());
        for (Bitmap label : printed) {
            // Height over width must be within 0.02 of 15/48 (0.3125); a 480-pixel-wide label, for
            // instance, must be about 140 to 160 pixels high.
            assertEquals(15f / 48f, (float) label.getHeight() / label.getWidth(), 0.02f);
            // ink counts pixels whose red channel is below 90, the dark ones; more than 20 means
            // some text was drawn.
            int ink = ink(label, c -> Color.red(c) < 90);
            assertTrue("text on the label: " + ink, ink > 20);
        }
    }
}
