/*
 * Checks two of Mine's screens for a user treated as signed in. Before each test the privacy flag
 * is set and a minimal user record with id 5 is written to the user-info preference. After each
 * test the user manager's user is cleared, so the sign-in does not carry over. The inbox test
 * answers the unread count with 3 and checks the badge and the official-messages entry. The follow
 * test answers with two followed users and checks that both rows appear.
 */
package com.talralio.apartmentsabc.activity.msg;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.mine.MyFansActivity;
import com.talralio.apartmentsabc.v2.activity.mine.NewOfficalMsgListActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Mine's message and follow entries, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    @Before
    public void signIn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // A minimal user record, only an id, stored as JSON text under the user-info preference
        // key.
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"5\"}");
    }

    @After
    public void signOut() {
        // Resets the shared UserManager instance, so a user loaded during one test does not remain
        // for the next.
        UserManager.getInstance().setUserInfo(null);
    }

    /** The inbox shows the unread letters and opens the official messages. */
    @Test
    public void inboxShowsUnreadLettersAndOpensOfficialMessages() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/Friend/unread", "{\"status\":1,\"data\":{\"num\":3,\"via\":0}}");
            MsgActivity inbox = Robolectric.buildActivity(MsgActivity.class).setup().get();
            TextView badge = inbox.findViewById(R.id.tv_friend_unread);
            // contentEquals compares the CharSequence from getText with the expected count without
            // converting it to a String first.
            waitFor(() -> "3".contentEquals(badge.getText()), 5000, 100);
            assertEquals("3", badge.getText().toString());
            inbox.findViewById(R.id.rl_official_msg).performClick();
            // The tap is checked through the class name of the next started intent.
            assertEquals(NewOfficalMsgListActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The follow list loads the users the user follows. */
    @Test
    public void followListShowsFollowedUsers() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/attention_users", "{\"status\":1,\"data\":[{\"user_name\":\"Ann\",\"concern_id\":\"7\"},"
                    + "{\"user_name\":\"Bo\",\"concern_id\":\"8\"}]}");
            MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
            RecyclerView list = fans.findViewById(R.id.lv_follow);
            // At least two rows are awaited, then exactly two asserted, so any extra row fails.
            waitFor(() -> list.getAdapter().getItemCount() >= 2, 5000, 100);
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }
}
