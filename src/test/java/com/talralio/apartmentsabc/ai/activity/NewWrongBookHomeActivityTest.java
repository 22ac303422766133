/*
 * Starts the child's wrong-question book screen with child, grade, class, semester and edition
 * extras, then checks that the course request it sends carries that child's id. The local server
 * is opened before the activity is built, so a request made during setup() is caught by it.
 */
package com.talralio.apartmentsabc.ai.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Child wrong-question book — opened for a child, it asks for that child's courses with mistakes. */
@RunWith(RobolectricTestRunner.class)
public class NewWrongBookHomeActivityTest {
    @Test
    public void loadsTheChildsCourses() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, NewWrongBookHomeActivity.class).putExtra("childId", 7L)
                    .putExtra("gradeId", 3).putExtra("classId", 4).putExtra("semester", 1).putExtra("classVersion", 1);
            Robolectric.buildActivity(NewWrongBookHomeActivity.class, intent).setup();
            // A request that never arrives leaves sent null, which the next assertion reports on
            // its own.
            LocalServer.Request sent = server.await("/public/member/mistake/course");
            assertNotNull(sent);
            // The request body is passed as the failure message, so a failing run shows what was
            // actually sent.
            assertTrue(sent.body, sent.body.contains("child_id=7"));
        }
    }
}
