/*
 * Two tests of the family relationship screen that share the signed-in user held by UserManager.
 * The first signs in a parent, serves one relation, and checks the list and the bind entry that
 * opens IdCardScanActivity. The second signs in a student to get the screen's QR code as a bitmap,
 * saves it as a PNG, switches to a parent, feeds that file to the scan screen's camera through a
 * system property, then waits for a scan request naming the student.
 */
package com.talralio.apartmentsabc.relationship.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** A parent sees the family relations from the server and can go on to bind a child by scanning the child's code. */
@RunWith(RobolectricTestRunner.class)
public class ParentChildRelationshipActivityTest {
    /**
     * The path the first test answers and awaits; the second test serves nothing on it.
     */
    private static final String PATH = "/public/member/parentage";

    /**
     * Clears the signed-in user after each test, so a user set by one test does not carry into the
     * next.
     */
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void parentSeesRelationsAndCanBindAChild() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // In these tests group_id 2 is a parent and 1 a student, as the trailing comments mark.
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"7\",\"token\":\"t\",\"group_id\":2}", UserInfo.class)); // a parent, signed in
        try (LocalServer server = new LocalServer()) {
            server.answer(PATH, "{\"status\":1,\"data\":[{\"role_id\":2,\"screen_name\":\"Mum\"}]}");
            ParentChildRelationshipActivity activity = Robolectric.buildActivity(ParentChildRelationshipActivity.class).setup().get();
            assertNotNull(server.await(PATH));
            // await shows only that the request arrived; the sleep and the idle give the reply
            // time to be parsed and posted back to the main thread before the list is counted.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // One relation in the served data array gives exactly one list item.
            assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            View bind = activity.findViewById(R.id.layout_bind);
            assertTrue(bind.getVisibility() == View.VISIBLE);
            bind.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // runs what the tap posted (ButterKnife re-enables taps)
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(IdCardScanActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void parentScansTheQrOfAStudentsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // id and note_num are both 10001, and the scan request is later matched on note_num=10001.
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"10001\",\"note_num\":\"10001\",\"token\":\"s\",\"group_id\":1}", UserInfo.class)); // a student
        File qr = new File(app.getCacheDir(), "student-page-qr.png");
        try (LocalServer server = new LocalServer()) {
            ImageView code = Robolectric.buildActivity(ParentChildRelationshipActivity.class).setup().get().findViewById(R.id.iv_qrcode);
            waitFor(() -> code.getDrawable() instanceof BitmapDrawable); // the code is drawn in the background
            // The code is written as a lossless PNG, so the pixels read back by the scan screen
            // are the ones drawn on screen.
            try (FileOutputStream out = new FileOutputStream(qr)) {
                ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.setProperty("camera.image", qr.getPath()); // the parent's camera sees the student's page
            // Switching user before IdCardScanActivity starts makes the scan run as the parent,
            // while the saved code still holds the student's data.
            UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"10011\",\"note_num\":\"10011\",\"token\":\"p\",\"group_id\":2}", UserInfo.class)); // a parent
            Robolectric.buildActivity(IdCardScanActivity.class).setup();
            // the camera's next frame: the code is taken (the scan asks who 10001 is), not 二维码已失效
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/member/parentage/scan") && r.body.contains("note_num=10001")), 5000, 100);
        } finally {
            // Cleared in finally, so a failed wait cannot leave the camera image path set for
            // later tests.
            System.clearProperty("camera.image");
        }
    }
}
