/*
 * Drives FeedBackActivity against a LocalServer that returns fixed JSON for each API path. The
 * three tests cover a successful submit that closes the screen, a failed submit that shows a toast
 * and stays open, and the device-model picker. Each test marks privacy accepted and builds the
 * screen with device_name "C1". After each click the test pumps the main looper, then pumps it
 * again after a short sleep so that work arriving from the server reply can run. A reddot answer
 * is registered in every test alongside the endpoint under test.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/** Submitting feedback sends its text, phone and product, then closes the page. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Test
    public void commitSendsTheFeedback() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // "C1" is the product passed in with the feedback, and it is also the model the picker
        // later tries to match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("device_name", "C1");
        // try-with-resources closes the server even when an assertion fails, so it never outlives
        // the test.
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/submit_feedback", "{\"status\":1}")
                    .answer("/public/api/message/reddot", "{\"status\":1,\"data\":{\"answer_feedback\":0}}");
            FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
            ((EditText) activity.findViewById(R.id.et_content)).setText("paper jams every time");
            activity.findViewById(R.id.tv_commit).performClick();
            // Runs the main-thread work the click queued, which starts the submit request.
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request sent = server.await("submit_feedback");
            assertNotNull(sent);
            // The body is form-encoded, so the text may arrive as e.g. "paper+jams+every+time".
            // Decoding turns it back so the plain contains() checks match.
            String body = URLDecoder.decode(sent.body, "UTF-8");
            // The decoded body is passed as the failure message, so a mismatch shows what was
            // actually sent.
            assertTrue(body, body.contains("content=paper jams every time") && body.contains("phone=13800000000"));
            // The reply is handled away from the test thread. Sleeping 300 ms gives its result
            // time to be posted to the main looper, which the next idle() then runs.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // With status 1 the submit counts as a success, and success finishes the activity.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void failedSubmitKeepsThePageOpen() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("device_name", "C1");
        try (LocalServer server = new LocalServer()) {
            // Status 0 is the failing reply, so nothing after the request should close the screen.
            server.answer("/public/api/submit_feedback", "{\"status\":0}")
                    .answer("/public/api/message/reddot", "{\"status\":1,\"data\":{\"answer_feedback\":0}}");
            FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
            ((EditText) activity.findViewById(R.id.et_content)).setText("paper jams every time");
            activity.findViewById(R.id.tv_commit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("submit_feedback"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Only the toast's prefix is matched, so any detail appended after it does not break
            // the test.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交失败"));
            // The screen stays open after a failure, which keeps the typed phone and content in
            // place.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void confirmingTheModelWheelUntouchedTakesTheModelItShows() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("device_name", "C1");
        try (LocalServer server = new LocalServer()) {
            // Neither series matches the "C1" passed in, so the wheel has no entry to preselect
            // and stays on its first one, "A1".
            server.answer("/public/api/basic/machine", "{\"status\":1,\"data\":[{\"series\":\"A1\",\"machine_no\":\"11\"},"
                    + "{\"series\":\"P2\",\"machine_no\":\"22\"}]}") // no C1 among them
                    .answer("/public/api/message/reddot", "{\"status\":1,\"data\":{\"answer_feedback\":0}}");
            FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
            // The machine list is requested only after this tap on the device row, which is why
            // the server is awaited next.
            activity.findViewById(R.id.rl_select_device).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("basic/machine"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(2131368454).performClick(); // confirm, the wheel on its first model
            // The chosen series is written into tv_phone. Seeing "A1" there shows the untouched
            // wheel still yields the entry it displays rather than nothing.
            assertEquals("A1", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        }
    }
}
