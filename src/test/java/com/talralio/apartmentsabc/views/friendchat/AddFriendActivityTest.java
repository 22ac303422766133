/*
 * Checks searching for a user by number. A LocalServer answers friend_find with user id "77". The
 * number is typed, the keyboard's search action fired, and the screen waited on until it starts an
 * activity. The target must be UserDetailActivity with target_user_id "77", and the request body
 * must carry note_num=123456.
 */
package com.talralio.apartmentsabc.views.friendchat;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find a friend by number; the found user's page opens. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {
    @Test
    public void searchingANumberOpensThatUsersPage() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The id is a JSON string, "77", and the extra is compared as that same string.
            server.answer("/public/api/Friend/friend_find", "{\"status\":1,\"data\":{\"id\":\"77\",\"note_num\":\"123456\"}}");
            AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
            EditText key = activity.findViewById(R.id.et_key);
            key.setText("123456");
            // Sending IME_ACTION_SEARCH through onEditorAction stands in for pressing search on
            // the keyboard; no button is clicked.
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // peek does not consume the intent, so the getNextStartedActivity that follows still
            // returns it.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("77", next.getStringExtra("target_user_id"));
            assertTrue(server.await("Friend/friend_find").body.contains("note_num=123456"));
        }
    }
}
