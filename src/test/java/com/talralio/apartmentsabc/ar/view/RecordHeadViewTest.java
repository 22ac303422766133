/*
 * Builds RecordHeadView in a bare activity and installs a listener that records only the size type
 * passed to onScreenSizeChange. It then clicks the 4:3 option and the full-screen option in turn,
 * and each click must hand the listener its own type.
 */
package com.talralio.apartmentsabc.ar.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talralio.apartmentsabc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Video recording head bar — picking a size in the size panel asks for that size. */
@RunWith(RobolectricTestRunner.class)
public class RecordHeadViewTest {
    @Test
    public void fourByThreeAndFullscreenOptionsAskForTheirOwnSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordHeadView head = new RecordHeadView(activity);
        // The one-slot array lets the anonymous listener store a result the test can read, because
        // captured locals must be effectively final.
        int[] asked = new int[1];
        // The listener field is assigned directly. The other callbacks do nothing, and
        // onFlashClick returns false.
        head.clickListener = new RecordHeadView.OnRecordHeadClickListener() {
            @Override public void onSwitchCamera() { }
            @Override public void setDelayTime(int delaySec) { }
            @Override public void onScreenSizeChange(int sizeType) { asked[0] = sizeType; }
            @Override public boolean onFlashClick() { return false; }
            @Override public void onCloseClick() { }
        };
        head.findViewById(R.id.camera_size_43).performClick();
        assertEquals(2, asked[0]); // the recorder's 4:3 type
        head.findViewById(R.id.camera_size_fullscreen).performClick();
        assertEquals(4, asked[0]); // the recorder's full-screen type
    }
}
