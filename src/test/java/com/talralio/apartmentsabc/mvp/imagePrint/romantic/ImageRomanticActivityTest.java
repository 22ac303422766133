package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.luck.picture.lib.utils.DoubleUtils;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** Job 41: photo print (small paper) — the screen opens the photo picker, and cancelling the first pick closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageRomanticActivityTest {
    @Test
    public void opensPickerAndClosesWhenFirstPickIsCancelled() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The picker drops calls within 600 ms of its last one; Robolectric's clock starts at 100 ms.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        ImageRomanticActivity activity = Robolectric.buildActivity(ImageRomanticActivity.class,
                new Intent(app, ImageRomanticActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("picker not started", picker);
        activity.onActivityResult(188, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
