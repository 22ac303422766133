package com.talralio.apartmentsabc.activity.box;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The box photo print's crop and rotate screen (BoxPictureSettingActivity's edit). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxFilterEditActivityTest {
    /** A save that yields no picture (the photo's file is gone) takes the loading dialog down again. */
    @Test
    public void failedSaveEndsLoading() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent edit = new Intent(app, BoxFilterEditActivity.class)
                .putExtra("box_picture_print_path", app.getCacheDir() + "/gone.jpg"); // as onEditClick passes it
        BoxFilterEditActivity screen = Robolectric.buildActivity(BoxFilterEditActivity.class, edit).setup().get();
        screen.findViewById(R.id.ll_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing()); // nothing to return
        assertFalse(screen.isDialogShowing());
    }
}
