/*
 * One test walks both pages of the household-register copy through onActivityResult with a fake
 * crop result. Each result makes the screen upload the picture saved in TempFileUtils' default
 * file, and the upload button's alpha shows progress. After both pages are uploaded, the server is
 * switched to failure and the first page is picked again. Tapping upload must then not lead to an
 * ID-card scan request.
 */
package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;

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

import java.io.FileOutputStream;

import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/** Household register copy: two cropped pages, each uploaded, then scanned and printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BoxAccountBookCopyActivityTest {
    /** A page picked again whose upload fails is not printed from the first pick's upload. */
    @Test
    public void repickedPageWithFailedUploadIsNotPrinted() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // A bound box user with engi_uuid 77 is saved before the screen opens.
        PreferenceStore.saveObject(app, "boxUserInfo", new Gson().fromJson("{\"engi_uuid\":77}", BindUserEntity.class));
        try (FileOutputStream out = new FileOutputStream(TempFileUtils.getDefaultFile())) { // as the crop screen saves it
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The four corners cover the whole 80 by 60 picture, so the crop takes all of it.
        Intent crop = new Intent().putExtra("extra_result_items", -1)
                .putExtra("box_copy_bitmap_point_top_left", new Point(0, 0))
                .putExtra("box_copy_bitmap_point_top_right", new Point(80, 0))
                .putExtra("box_copy_bitmap_point_bottom_left", new Point(0, 60))
                .putExtra("box_copy_bitmap_point_bottom_right", new Point(80, 60));
        try (LocalServer server = new LocalServer()) {
            server.answer("/openapi/upload_picture", "{\"status\":1,\"data\":{\"aliyunUrl\":\"http://127.0.0.1/page.png\"}}");
            BoxAccountBookCopyActivity screen = Robolectric.buildActivity(BoxAccountBookCopyActivity.class).setup().get();
            screen.onActivityResult(102, 1004, crop); // the head-of-household page
            // Polls with 5000 as the limit and 0 as the step.
            waitFor(() -> screen.findViewById(R.id.mTvUpload).getAlpha() < 1f, 5000, 0); // uploaded, one page to go
            // Switches to the other page for the next result.
            screen.findViewById(R.id.mIvNegative).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.onActivityResult(102, 1004, crop); // the own page
            waitFor(() -> screen.findViewById(R.id.mTvUpload).getAlpha() == 1f, 5000, 0); // both uploaded

            // From here on every upload answers status 0.
            server.answer("/openapi/upload_picture", "{\"status\":0,\"msg\":\"upload failed\"}");
            // Switches back to the head-of-household page.
            screen.findViewById(R.id.mIvPositive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.onActivityResult(102, 1004, crop); // the head-of-household page again; its upload fails
            screen.findViewById(R.id.mTvUpload).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // await gives null only if no scan request reaches the server; a scan here would mean
            // the first pick's upload was reused.
            assertNull(server.await("idcard_scan"));
        }
    }
}
