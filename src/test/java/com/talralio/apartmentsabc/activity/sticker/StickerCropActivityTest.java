/*
 * Checks the crop screen's confirm path: given a picture file, tapping confirm must end the screen
 * and leave a sticky crop-success event on the default EventBus. The picture is a blank 200 by 120
 * PNG in the cache folder, and its path is passed as the crop file.
 */
package com.talralio.apartmentsabc.activity.sticker;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Sticker editor — confirming the crop saves the cropped picture, tells the editor and closes the crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StickerCropActivityTest {
    @Test
    public void confirmSavesTheCropAndReturns() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File picture = new File(app.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, StickerCropActivity.class).putExtra("crop_file_path", picture.getPath());
        StickerCropActivity activity = Robolectric.buildActivity(StickerCropActivity.class, intent).setup().get();
        activity.findViewById(R.id.img_sure).performClick();
        // The screen does not finish inside the click, so the test polls until it does before
        // reading the event.
        waitFor(activity::isFinishing);
        // A sticky event stays on the bus after posting, so it can still be read once the screen
        // is gone; getStickyEvent returns the last one of that class.
        EventBusEntity done = EventBus.getDefault().getStickyEvent(EventBusEntity.class);
        assertNotNull(done);
        assertEquals("EVENT_CROP_SUCCESS", done.getId());
    }
}
