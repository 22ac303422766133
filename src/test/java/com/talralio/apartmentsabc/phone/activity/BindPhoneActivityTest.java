/*
 * Starts the bind-phone screen in bind mode against a local server, types an eleven-digit mobile
 * number and taps the get-code button. It checks that a POST reached the bind send path, and that
 * the button then turns disabled with text ending in s, as a countdown label does.
 */
package com.talralio.apartmentsabc.phone.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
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

/** Binding a phone: "get code" for a valid number asks the server to send the SMS code, then counts down. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Test
    public void getCodeRequestsTheSmsForTheNumber() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // The type extra is bind, and the only path the server answers is /public/api/send/bind,
        // which the POST below must hit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", "bind");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/send/bind", "{\"status\":1,\"msg\":\"sent\"}");
            BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800000000");
            activity.findViewById(R.id.tv_get_verify_code).performClick();
            // Idling runs the click's main-thread work, which sends the request that the server
            // then waits for.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("POST /public/api/send/bind"));
            TextView button = activity.findViewById(R.id.tv_get_verify_code);
            waitFor(() -> !button.isEnabled(), 5000, 50); // counting down: no second code until it ends
            // Only the suffix is checked, so the test passes whatever number of seconds the label
            // shows at that moment.
            assertTrue(button.getText().toString().endsWith("s"));
        }
    }
}
