/*
 * Fills in the name and ID number on the real-name screen and taps submit against a LocalServer
 * that answers status 1. It then checks the sent request, the stored flag, and that the screen is
 * finishing.
 */
package com.talralio.apartmentsabc.activity.authentication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.net.URLDecoder;

import unnamed.PreferenceStore;

/** Real-name verification sends name and ID number; an accepted answer records it and closes. */
@RunWith(RobolectricTestRunner.class)
public class IdentityVerificationActivityTest {
    @Test
    public void acceptedVerificationIsRecorded() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // Status 1 is the accepted answer.
            server.answer("/public/api/verify_real_name", "{\"status\":1,\"msg\":\"ok\"}");
            IdentityVerificationActivity activity = Robolectric.buildActivity(IdentityVerificationActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.cet_name)).setText("Zhang San");
            ((EditText) activity.findViewById(R.id.cet_idcard)).setText("11010519491231002X");
            activity.findViewById(R.id.tv_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // await matches on a fragment of the path.
            LocalServer.Request sent = server.await("verify_real_name");
            assertNotNull(sent);
            // The body is form-encoded, so it is decoded before searching for the ID number.
            assertTrue(URLDecoder.decode(sent.body, "UTF-8").contains("11010519491231002X"));
            // The flag and the finish follow the answer, so the test waits and runs the looper
            // again.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Stored as a boolean under "IDCARDVERIFY", read with false as the fallback.
            assertTrue(PreferenceStore.getBoolean(activity, "IDCARDVERIFY", false));
            assertTrue(activity.isFinishing());
        }
    }
}
