/*
 * Drives the identity picker with no canned answer, since only the outgoing set_user_grade request
 * is inspected. The student path taps the student card and then the grade labelled 三年级. The other
 * path taps the other card, the second entry of each of the three lists and then the confirm
 * button. In both cases the request body is URL-decoded before its JSON fragments are searched
 * for.
 */
package com.talralio.apartmentsabc.integral.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** Choosing "student" and a grade sends that identity and grade to the server. */
@RunWith(RobolectricTestRunner.class)
public class SelectIdentityActivityTest {
    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given text.
     * It returns null when nothing matches, so a missing label makes the caller's performClick
     * throw.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void studentWithGradeIsSent() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            SelectIdentityActivity activity = Robolectric.buildActivity(SelectIdentityActivity.class).setup().get();
            activity.findViewById(R.id.cv_student).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // No confirm tap follows: choosing the grade alone sends the request, with role 1 and
            // grade_id "3".
            withText(activity.getWindow().getDecorView(), "三年级").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request sent = server.await("set_user_grade");
            assertNotNull(sent);
            // The body is form-encoded, so its quotes and colons only read as JSON after decoding.
            String body = URLDecoder.decode(sent.body, "UTF-8");
            assertTrue(body, body.contains("\"role\":1") && body.contains("\"grade_id\":\"3\""));
        }
    }

    /** Choosing "other" with a sex, an age and a purpose sends all three to the server. */
    @Test
    public void otherWithSexAgeAndPurposeIsSent() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            SelectIdentityActivity activity = Robolectric.buildActivity(SelectIdentityActivity.class).setup().get();
            activity.findViewById(R.id.cv_other).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Each pair is a list id and an adapter position; position 1 is the second entry of
            // each list.
            int[][] taps = {{R.id.mRecyclerView, 1}, {R.id.mRecyclerView2, 1}, {R.id.mRecyclerView3, 1}}; // 女, 90后, 办公
            for (int[] tap : taps) {
                ((RecyclerView) root.findViewById(tap[0])).findViewHolderForAdapterPosition(tap[1]).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            root.findViewById(R.id.mTvTrue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String body = URLDecoder.decode(server.await("set_user_grade").body, "UTF-8");
            // The second sex entry is sent as "2"; the purpose is tapped but not asserted.
            assertTrue(body, body.contains("\"age\":\"90后\"") && body.contains("\"sex\":\"2\""));
        }
    }
}
