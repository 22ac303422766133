/*
 * Writes a 600 by 800 white JPEG and opens the paper guide screen. It then hands the screen an
 * album result holding that photo, as if the picker had returned it, and waits for the crop screen
 * to be started.
 */
package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Test-paper restoration — a photo picked from the album is compressed and opened in the paper crop screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class A4P81PaperPrintGuideActivityTest {
    @Test
    public void pickedPaperPhotoOpensTheCropScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File photo = new File(app.getCacheDir(), "paper.jpg");
        // An ARGB_8888 bitmap starts transparent; filling it white gives the JPEG plain content.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent start = new Intent(app, A4P81PaperPrintGuideActivity.class).putExtra("TITLE", "试卷还原");
        A4P81PaperPrintGuideActivity activity = Robolectric.buildActivity(A4P81PaperPrintGuideActivity.class, start).setup().get();
        // Path and real path both point at the written file.
        LocalMedia media = LocalMedia.create();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result is delivered directly with request code 188 and RESULT_OK; putIntentResult
        // wraps the list the way the picker returns it.
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Polls, since the start may follow the compression; peek leaves it queued for the read
        // below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Only the target class is checked.
        assertEquals(A4P81CropActivity.class.getName(), next.getComponent().getClassName());
    }
}
