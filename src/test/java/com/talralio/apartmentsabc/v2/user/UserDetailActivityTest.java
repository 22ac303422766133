/*
 * Exercises UserDetailActivity against a LocalServer standing in for the chat API. Each test
 * stores a logged-in user with id "5" in preferences, then opens the page for a target_user_id.
 * "77" is another user's profile, where following is tested, while "5" is the user's own page,
 * where the signature edit and the favorites tab are tested. waitFor polls until the server's
 * answers have reached the views. Each finally block clears UserManager's user, because that
 * singleton would otherwise carry the login into later tests.
 */
package com.talralio.apartmentsabc.v2.user;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.fragment.CollectionListFragment;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.EditDialog;
import com.talralio.common.sp.SPKey;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Another user's public profile loads, and following that user is sent and shown; one's own signature is edited. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    @Test
    public void profileLoadsAndFollowIsSent() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The stored id 5 differs from the target 77, so the page is shown as someone else's
        // profile.
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"5\",\"note_num\":\"111\",\"token\":\"t\"}");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/user_info",
                    "{\"status\":1,\"data\":{\"user\":{\"user_name\":\"Lily\",\"note_num\":\"222\"},\"user_attention\":0}}");
            server.answer("/public/api/chat/attention", "{\"status\":1}");
            Intent intent = new Intent(app, UserDetailActivity.class).putExtra("target_user_id", "77");
            UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
            TextView name = activity.findViewById(R.id.tv_person_name);
            // The profile arrives asynchronously, and the name reading "Lily" marks that the
            // user_info reply has been bound.
            waitFor(() -> "Lily".contentEquals(name.getText()));
            // The target id travels in the request line as a query parameter, not in the body.
            assertTrue(server.await("chat/user_info").line.contains("concern_user_id=77"));
            TextView follow = activity.findViewById(R.id.iv_follow);
            follow.performClick();
            // This is polled because the button becomes selected only after the attention reply
            // comes back.
            waitFor(follow::isSelected);
            // The label changes together with the selected state.
            assertEquals("已关注", follow.getText().toString());
            // The body is compared exactly, so the parameter names, values and order are all part
            // of the check.
            assertEquals("concern_id=77&operate=attention", server.await("chat/attention").body);
        } finally {
            // Runs even when an assertion fails, so the next test starts with no user set.
            UserManager.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void ownSignatureEditIsSentAndShown() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"5\",\"note_num\":\"111\",\"token\":\"t\"}");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/user_info", "{\"status\":1,\"data\":{\"user\":{\"user_name\":\"Me\",\"note_num\":\"111\"}}}");
            server.answer("/public/api/update_signature", "{\"status\":1}");
            // Target "5" equals the stored user's id, so the page treats it as the user's own and
            // the signature can be edited.
            Intent intent = new Intent(app, UserDetailActivity.class).putExtra("target_user_id", "5");
            UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
            TextView sign = activity.findViewById(R.id.tv_sign);
            // Waiting for the name first ensures the profile is bound before the signature is
            // tapped.
            waitFor(() -> "Me".contentEquals(((TextView) activity.findViewById(R.id.tv_person_name)).getText()));
            sign.performClick(); // the edit dialog opens with its title and hint set
            // getLatestDialog returns the dialog the click just opened, and the cast requires it
            // to be an EditDialog.
            EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
            dialog.editText.setText("Hello");
            dialog.confirmButton.performClick();
            // The new signature appears only after update_signature replies, hence the poll.
            waitFor(() -> "Hello".contentEquals(sign.getText()));
            // The edited text is sent as a single form field named content.
            assertEquals("content=Hello", server.await("update_signature").body);
        } finally {
            UserManager.getInstance().setUserInfo(null);
        }
    }

    /** The user page's 收藏 tab lists the material that the user collected. */
    @Test
    public void favoritesTabListsTheCollectedItem() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"5\",\"note_num\":\"111\",\"token\":\"t\"}");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/user_info", "{\"status\":1,\"data\":{\"user\":{\"user_name\":\"Me\",\"note_num\":\"111\"},\"favorites\":1}}");
            // A single collected item (id 301) is returned, so the list should show exactly one
            // row.
            server.answer("/public/api/chat/user_favorites", "{\"status\":1,\"data\":[{\"id\":301,\"title\":\"Cat\",\"user_name\":\"Me\"}]}");
            Intent intent = new Intent(app, UserDetailActivity.class).putExtra("target_user_id", "5");
            UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
            waitFor(() -> "Me".contentEquals(((TextView) activity.findViewById(R.id.tv_person_name)).getText()));
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
            // Scans the fragment manager on every poll, because the CollectionListFragment for the
            // tab may only exist and fill after the tab click.
            waitFor(() -> {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    RecyclerView list = f instanceof CollectionListFragment ? f.getView().findViewById(R.id.recyclerview) : null;
                    // Requires a laid-out list (non-zero heights) whose first child holds
                    // iv_squareImg. An empty view would also be a child, but it lacks that image.
                    if (list != null && list.getHeight() > 0 && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0
                            && list.getChildAt(0).findViewById(R.id.iv_squareImg) != null) { // the row, not the empty view
                        return true;
                    }
                }
                return false;
            });
            // Item 1 confirms that the tab click also moved the ViewPager to the second page.
            assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
            // On one's own page, the favorites query carries the user's own id, 5.
            assertTrue(server.await("chat/user_favorites").line.contains("concern_user_id=5"));
        } finally {
            UserManager.getInstance().setUserInfo(null);
        }
    }
}
