package com.talralio.apartmentsabc.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Job 72: wrong-question capture — a question picked from the album comes up in the crop view, and OK opens the editor
 * with it, which shows it after its brightness and contrast step (RenderScript's colour matrix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionCamActivityTest {
    @Test
    public void albumPhotoOpensTheCropAndOkTheEditor() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File photo = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap page = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE); // a white page with a black line of writing
            new Canvas(page).drawRect(10, 10, 50, 16, new Paint());
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        QuestionCamActivity activity = Robolectric.buildActivity(QuestionCamActivity.class).setup().get();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(app, photo.getPath()));
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked); // the picker's answer
        activity.onActivityResult(188, Activity.RESULT_OK, result);
        for (int i = 0; i < 30 && !activity.findViewById(R.id.ll_crop).isShown(); i++) { // compression runs off the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.findViewById(R.id.ll_crop).isShown());
        assertNotNull(activity.cropImageView.getParent());

        activity.findViewById(R.id.img_ok).performClick(); // the crop is saved, then compressed off the main thread
        Intent editor = null;
        for (int i = 0; i < 30 && editor == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            editor = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(editor);
        assertEquals(QuestionEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new File(editor.getStringExtra("img_url")).length() > 0);

        QuestionEditActivity edit = Robolectric.buildActivity(QuestionEditActivity.class, editor).setup().get();
        View picture = ReflectionHelpers.getField(edit, "drawView");
        Bitmap shown = null;
        for (int i = 0; i < 50 && (shown == null || Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) < 200); i++) {
            Thread.sleep(100); // the picture is processed off the main thread
            shadowOf(Looper.getMainLooper()).idle();
            shown = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(shown));
        }
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)); // the page, not black
    }
}
