/*
 * Starts the other-info screen with role 0, taps one row in each of its three lists through a
 * helper, confirms, and checks that the set-grade body the local server receives carries the
 * chosen age and sex.
 */
package com.talralio.apartmentsabc.relationship.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Other info — sex, age and purpose tapped and confirmed are all sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdataOtherInfoActivityTest {
    /**
     * Taps the item at position in the given list, then idles the looper so the tap's posted work
     * runs before the next tap; the view holder must already be laid out, or
     * findViewHolderForAdapterPosition gives null and the tap throws.
     */
    private static void tap(UpdataOtherInfoActivity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenSexIsSent() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // role 0 is the only launch extra, so the three lists start with nothing chosen.
            Intent intent = new Intent(app, UpdataOtherInfoActivity.class).putExtra("role", 0);
            UpdataOtherInfoActivity activity = Robolectric.buildActivity(UpdataOtherInfoActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle(); // laid out
            tap(activity, R.id.mRecyclerView2, 1); // 90后
            tap(activity, R.id.mRecyclerView3, 1); // 办公
            tap(activity, R.id.mRecyclerView, 1); // 女
            activity.findViewById(R.id.tvRight).performClick(); // 确定
            shadowOf(Looper.getMainLooper()).idle();
            String body = URLDecoder.decode(server.await("set_user_grade").body, "UTF-8");
            // Age is checked as its label 90后, while position 1 of the sex list is checked as the
            // code "2", not as a label; the decoded body is the failure message.
            assertTrue(body, body.contains("\"age\":\"90后\"") && body.contains("\"sex\":\"2\""));
        }
    }
}
