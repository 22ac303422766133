/*
 * Saves a bound box user with engi_uuid 77, writes an 80 by 60 PNG into the box temp file, opens
 * the driver's licence screen through its launch helper, and checks its header title. A fake crop
 * result then makes the screen upload the picture, and the test checks that the upload request
 * carries the user's 77.
 */
package com.talralio.apartmentsabc.activity.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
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

/** Driver's licence copy — opens under its own title and uploads the cropped side for the bound box user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BoxDriverLicenseCopyActivityTest {
    @Test
    public void croppedSideIsUploaded() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The uuid saved here is what the upload body must contain.
        PreferenceStore.saveObject(app, "boxUserInfo", new Gson().fromJson("{\"engi_uuid\":77}", BindUserEntity.class));
        // The screen reads the cropped side from this temp file.
        File cropped = TempFileUtils.createBoxTempFile();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (LocalServer server = new LocalServer()) {
            server.answer("/openapi/upload_picture", "{\"status\":1,\"data\":{\"aliyunUrl\":\"http://127.0.0.1/front.png\"}}");
            // A plain activity catches the launch intent so it can be read back.
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            BoxDriverLicenseCopyActivity.launch(home); // as the box home's tile does
            Intent next = shadowOf(home).getNextStartedActivity();
            BoxDriverLicenseCopyActivity activity = Robolectric.buildActivity(BoxDriverLicenseCopyActivity.class, next).setup().get();
            assertEquals("驾驶证复印", ((HomeHeaderView) activity.findViewById(R.id.mHeadView)).getTitle());
            // The four corners cover the whole 80 by 60 picture.
            Intent crop = new Intent().putExtra("extra_result_items", -1)
                    .putExtra("box_copy_bitmap_point_top_left", new Point(0, 0))
                    .putExtra("box_copy_bitmap_point_top_right", new Point(80, 0))
                    .putExtra("box_copy_bitmap_point_bottom_left", new Point(0, 60))
                    .putExtra("box_copy_bitmap_point_bottom_right", new Point(80, 60));
            // Request code 102 and result 1004 carry the crop data in, as in the
            // household-register test.
            activity.onActivityResult(102, 1004, crop);
            // Runs the main looper so the upload begins.
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for the upload to reach the server.
            LocalServer.Request request = server.await("upload_picture");
            assertNotNull(request);
            // The body is the failure message, so a missing uuid shows what was sent.
            assertTrue(request.body, request.body.contains("77"));
        }
    }
}
