/*
 * Checks that the phone location screen asks the server for the phone's position once on opening
 * and once more after a minute's delay. The asked helper idles the main looper before counting
 * requests, so callbacks already posted run before each poll.
 */
package com.talralio.apartmentsabc.activity.c50;

import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The map of the child's phone asks for the phone's position again a minute after each answer. */
@RunWith(RobolectricTestRunner.class)
public class AMapLocationActivityTest {
    @Test
    public void phonePositionIsAskedAgainAfterAMinute() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/phone/device/location", "{\"status\":1,\"data\":{\"content\":{\"latitude\":30.5,\"longitude\":114.3}}}");
            Robolectric.buildActivity(AMapLocationActivity.class).setup();
            waitFor(() -> asked(server) == 1); // the first position, as the page opens
            // This gives the first answer time to arrive and schedule the next request.
            settle(1000); // its answer
            // This advances the looper's clock by 61 s, past the one-minute delay, and runs what
            // was scheduled in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            waitFor(() -> asked(server) == 2);
        }
    }

    private static long asked(LocalServer server) {
        shadowOf(Looper.getMainLooper()).idle();
        return server.requests.stream().filter(r -> r.line.contains("/phone/device/location")).count();
    }
}
