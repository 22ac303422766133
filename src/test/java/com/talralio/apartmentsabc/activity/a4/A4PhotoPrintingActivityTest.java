/*
 * Writes a 100 by 3000 pixel PNG into the cache, opens the A4 photo print screen on its path, and
 * checks the toast that refuses it.
 */
package com.talralio.apartmentsabc.activity.a4;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A4 photo print — a long screenshot handed to the A4 photo layout is refused with a notice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class A4PhotoPrintingActivityTest {
    @Test
    public void longImageIsRefused() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File longShot = new File(app.getCacheDir(), "long.png");
        try (FileOutputStream out = new FileOutputStream(longShot)) {
            // A height 30 times the width makes it a long screenshot; PNG is lossless, so the
            // quality of 100 has no effect.
            Bitmap.createBitmap(100, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen reads the picture's path from the "img_path" extra.
        Intent intent = new Intent(app, A4PhotoPrintingActivity.class).putExtra("img_path", longShot.getPath());
        Robolectric.buildActivity(A4PhotoPrintingActivity.class, intent).setup();
        // The refusal shows as the latest toast, read straight after setup.
        assertEquals("存在长图无法使用", ShadowToast.getTextOfLatestToast());
    }
}
