/*
 * Checks that the activity centre lists what the server returns and that tapping an item starts
 * the details screen. The local server answers the index request with one activity, and the test
 * waits for that request and lets the reply reach the list. It then lays the list out and reads
 * and taps its first row.
 */
package com.talralio.apartmentsabc.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity centre — the list shows the server's activities and a tap opens that activity's page. */
@RunWith(RobolectricTestRunner.class)
public class RecreationCenterActivityTest {
    @Test
    public void listsActivitiesAndOpensOne() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/activity_center/index",
                    "{\"status\":1,\"data\":[{\"id\":7,\"overdue_time\":1,\"content\":\"Summer\",\"uri\":\"https://x/7\"}]}");
            RecreationCenterActivity activity = Robolectric.buildActivity(RecreationCenterActivity.class).setup().get();
            assertNotNull(server.await("/public/api/activity_center/index"));
            // await only proves the request was sent. The pause and idle() give the reply time to
            // arrive and the main thread's queued work time to run before the list is read.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.mRecyclerView);
            // A measure spec of 0 is UNSPECIFIED, and the layout that follows creates the row
            // views; without it findViewHolderForAdapterPosition returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            assertEquals("进行中", ((TextView) row.itemView.findViewById(R.id.process_tv)).getText().toString());
            row.itemView.findViewById(R.id.content_fl).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecreationCenterDetailsActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
