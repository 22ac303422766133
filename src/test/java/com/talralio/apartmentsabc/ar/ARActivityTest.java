/*
 * Runs ARActivity as a signed-in user and answers the daily scan count with a status 1 reply
 * holding user_upload_image 3. It waits for that request and drains the main looper, then taps the
 * scan button and checks that ARScanActivity was the next activity started.
 */
package com.talralio.apartmentsabc.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/** AR photo — the screen fetches today's scan quota and, with quota left, "scan" opens the AR scanner. */
@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {
    @Test
    public void scanWithQuotaLeftOpensTheScanner() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // The token is set on the shared UserManager instance before the activity starts, so the
        // quota request is made as a signed-in user.
        UserManager.getInstance().setToken("token-1"); // signed in
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/ar/day_scan_count", "{\"status\":1,\"data\":{\"status\":1,\"user_upload_image\":3}}");
            ARActivity activity = Robolectric.buildActivity(ARActivity.class).setup().get();
            // The request is awaited by a partial path. The pause and idle then let the quota
            // reply be applied before the tap, so the click sees quota left.
            assertNotNull(server.await("ar/day_scan_count"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.ivScan).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ARScanActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
