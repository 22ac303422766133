/*
 * Drives SubjectCameraActivity under Robolectric against a LocalServer that answers its HTTP
 * calls, and checks two flows. The first follows the chained loads: the class request must reach
 * the server before the course request, and the main looper is drained after each so the tab
 * layout reflects the second reply. The second writes a white PNG for the camera to read through
 * the camera.image system property. It then presses the shutter twice and inspects the body of the
 * second createdOriginal request.
 */
package com.talralio.apartmentsabc.ai.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Homework capture — the child's grade is fetched, then that stage's subjects become the camera's subject tabs. */
@RunWith(RobolectricTestRunner.class)
public class SubjectCameraActivityTest {
    @Test
    public void gradeThenSubjectsFillTheTabs() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The grade reply carries grade_id 3 and class_id 7. The test checks only the tabs
            // that result, not which ids the course request sent.
            server.answer("/public/member/paper/classes", "{\"status\":1,\"data\":{\"grade_id\":3,\"class_id\":7}}");
            // Two courses are answered in this order, so the tab count is 2 and the tab at index 1
            // carries the second course's icon_name.
            server.answer("/public/api/xue2/getCourse", "{\"code\":1200,\"data\":[{\"courseId\":27,\"icon_name\":\"数学\"},"
                    + "{\"courseId\":28,\"icon_name\":\"英语\"}]}");
            Intent intent = new Intent(app, SubjectCameraActivity.class).putExtra("recording_questions_type", 2);
            SubjectCameraActivity activity = Robolectric.buildActivity(SubjectCameraActivity.class, intent).setup().get();
            assertNotNull(server.await("/public/member/paper/classes"));
            // await only shows that the request reached the server. The pause gives the reply time
            // to be handled, and idle() then runs whatever that handling posted to the main
            // looper.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // This is awaited only after the grade reply has been drained, which matches the order
            // in which the activity makes the two calls.
            assertNotNull(server.await("/public/api/xue2/getCourse"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("英语", tabs.getTabAt(1).getText().toString());
        }
    }

    /** A batch of two homework shots: the first shot's original answers the batch's raw id, which the second shot sends. */
    @Test
    public void secondShotSendsTheRawIdOfTheFirst() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The permission is granted before the activity is built, because setup() runs its
        // creation path straight away.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File page = new File(app.getCacheDir(), "page.png");
        // A 600×800 white bitmap is written to the cache dir as PNG, which is lossless, so the
        // quality of 100 has no effect. The file exists before the activity is created.
        Bitmap white = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(page)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.image", page.getPath()); // what the camera sees
        try (LocalServer server = new LocalServer()) {
            // Every upload answers id 11 and every createdOriginal answers raw_id 57, so the
            // second shot can only carry 57 if it reuses what the first shot got back.
            server.answer("/public/api/file/upload", "{\"status\":1,\"data\":{\"id\":11,\"uri\":\"up/page.jpg\"}}");
            server.answer("/public/educate/original/createdOriginal", "{\"status\":1,\"data\":{\"id\":57,\"raw_id\":57}}");
            Intent intent = new Intent(app, SubjectCameraActivity.class).putExtra("recording_questions_type", 2);
            SubjectCameraActivity activity = Robolectric.buildActivity(SubjectCameraActivity.class, intent).setup().get();
            for (int shot = 1; shot <= 2; shot++) {
                // sent is a final copy of the loop counter, because the lambda below cannot
                // capture the changing shot variable.
                final int sent = shot;
                activity.findViewById(R.id.iv_take_photo).performClick();
                // The wait ends once exactly sent createdOriginal requests are logged, so the
                // second click happens only after the first shot's request went out.
                waitFor(() -> server.requests.stream().filter(r -> r.line.contains("/createdOriginal")).count() == sent);
            }
            // skip(1) takes the second createdOriginal request in arrival order. Its body goes
            // through CorrectHomeworkActivityTest.open before the text search, and assertTrue
            // prints that text if the check fails.
            String second = CorrectHomeworkActivityTest.open(server.requests.stream().filter(r -> r.line.contains("/createdOriginal")).skip(1).findFirst().get().body);
            assertTrue(second, second.contains("\"raw_id\":57"));
        } finally {
            // The property is cleared in finally, so the image path does not carry into later
            // tests in the same JVM even when an assertion throws.
            System.clearProperty("camera.image");
        }
    }
}
