package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Job 78: homework capture — the child's grade is fetched, then that stage's subjects become the camera's subject tabs. */
@RunWith(RobolectricTestRunner.class)
public class SubjectCameraActivityTest {
    @Test
    public void gradeThenSubjectsFillTheTabs() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/member/paper/classes", "{\"status\":1,\"data\":{\"grade_id\":3,\"class_id\":7}}");
            server.answer("/public/api/xue2/getCourse", "{\"code\":1200,\"data\":[{\"courseId\":27,\"icon_name\":\"数学\"},"
                    + "{\"courseId\":28,\"icon_name\":\"英语\"}]}");
            Intent intent = new Intent(app, SubjectCameraActivity.class).putExtra("recording_questions_type", 2);
            SubjectCameraActivity activity = Robolectric.buildActivity(SubjectCameraActivity.class, intent).setup().get();
            assertNotNull(server.await("/public/member/paper/classes"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("/public/api/xue2/getCourse"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("英语", tabs.getTabAt(1).getText().toString());
        }
    }
}
