/*
 * Runs the school editor against a LocalServer. The screen starts with role 1 and an empty SCHOOL
 * extra, the input is filled, and the right-hand title action is tapped. The test then checks that
 * the typed name reaches set_school in the request body and that the screen finishes. The canned
 * status 1 reply is the saved case.
 */
package com.talralio.apartmentsabc.relationship.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edit profile — a school that the backend saved closes the school screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdataSchoolActivityTest {
    @Test
    public void savedSchoolClosesTheScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The reply is registered before the screen is built, so it is ready as soon as the
            // tap sends the request.
            server.answer("/public/api/set_school", "{\"status\":1,\"msg\":\"\",\"data\":{}}");
            Intent intent = new Intent(app, UpdataSchoolActivity.class).putExtra("role", 1).putExtra("SCHOOL", "");
            UpdataSchoolActivity activity = Robolectric.buildActivity(UpdataSchoolActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_input)).setText("Sunshine School");
            activity.findViewById(R.id.tvRight).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            // Checking for the typed name ties the request body to the text entered above.
            assertTrue(server.await("set_school").body.contains("Sunshine"));
            // The screen finishes only after the reply is handled, so this waits for it instead of
            // asserting at once.
            waitFor(activity::isFinishing);
        }
    }
}
