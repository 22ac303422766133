/*
 * Checks that a document-copy crop result makes the screen upload the cropped page for the stored
 * box user and then raise the print button to full opacity. The test stores a bound user, writes a
 * plain PNG into the box temp file and builds the screen. It then hands the screen a crop result
 * by calling onActivityResult directly and waits for the upload request and the button change.
 */
package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.box.BindUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/** Document scan and copy — the cropped page is uploaded for the bound box user and enables the print button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BoxFileCopyActivityTest {
    @Test
    public void croppedPageIsUploadedAndEnablesPrint() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The user is built from JSON with only engi_uuid set, and 77 is the value later searched
        // for in the upload body.
        PreferenceStore.saveObject(app, "boxUserInfo", new Gson().fromJson("{\"engi_uuid\":77}", BindUserEntity.class));
        File cropped = TempFileUtils.createBoxTempFile();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // The page is a blank 60 by 80 picture, and the corner points passed below are (0,0),
            // (60,0), (0,80) and (60,80), so the crop spans the whole picture.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (LocalServer server = new LocalServer()) {
            server.answer("/openapi/upload_picture", "{\"status\":1,\"data\":{\"aliyunUrl\":\"http://127.0.0.1/page.png\"}}");
            BoxFileCopyActivity activity = Robolectric.buildActivity(BoxFileCopyActivity.class,
                    new Intent(app, BoxFileCopyActivity.class).putExtra("TITLE", "文件复印")).setup().get();
            View upload = activity.findViewById(R.id.tv_upload);
            // Starting the button dimmed means a final alpha of 1 can only come from the screen
            // raising it after the upload.
            upload.setAlpha(0.34f);
            Intent crop = new Intent().putExtra("extra_result_items", -1)
                    .putExtra("box_copy_bitmap_point_top_left", new Point(0, 0))
                    .putExtra("box_copy_bitmap_point_top_right", new Point(60, 0))
                    .putExtra("box_copy_bitmap_point_bottom_left", new Point(0, 80))
                    .putExtra("box_copy_bitmap_point_bottom_right", new Point(60, 80));
            activity.onActivityResult(102, 1004, crop);
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request request = server.await("upload_picture");
            assertNotNull(request);
            assertTrue(request.body, request.body.contains("77"));
            // The upload answer is handled off the test thread, so the check polls until the alpha
            // reaches 1.
            waitFor(() -> upload.getAlpha() >= 1f);
            assertEquals(1f, upload.getAlpha(), 0.001f);
        }
    }
}
