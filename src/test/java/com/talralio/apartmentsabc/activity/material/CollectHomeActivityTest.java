/*
 * Tests that the collections home opens the collected-materials screen and that this screen loads
 * its list from the server. The user is marked signed in by writing user info to PreferenceStore,
 * and a LocalServer returns two favourites. The test follows the started intent into a second
 * activity built from it and waits for the adapter to hold both items. It then checks that the
 * request line asked for per_page=0, and clears the UserManager user info afterwards.
 */
package com.talralio.apartmentsabc.activity.material;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.mine.MyCollectActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** From the collections home, the collected materials list opens and shows the user's first page. */
@RunWith(RobolectricTestRunner.class)
public class CollectHomeActivityTest {
    @Test
    public void arCollectionsOpenWithTheFirstPage() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"5\"}"); // signed in
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/user_favorites", "{\"status\":1,\"data\":[{\"id\":1,\"user_id\":\"9\",\"content\":\"note\"},{\"id\":2,\"user_id\":\"9\",\"content\":\"note\"}]}");
            CollectHomeActivity home = Robolectric.buildActivity(CollectHomeActivity.class).setup().get();
            home.findViewById(R.id.ll_ar).performClick();
            // The next screen is read right after the click, with no looper idling in between.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MyCollectActivity.class.getName(), next.getComponent().getClassName());
            MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, next).setup().get();
            RecyclerView list = collect.findViewById(R.id.list_collect);
            // Polls up to 5000 ms every 100 ms; the exact equality after it fails if more than the
            // two served items appear.
            waitFor(() -> list.getAdapter().getItemCount() >= 2, 5000, 100);
            assertEquals(2, list.getAdapter().getItemCount());
            // per_page is checked in the request line, where query parameters appear, rather than
            // in the body.
            assertTrue(server.await("chat/user_favorites").line.contains("per_page=0"));
        } finally {
            UserManager.getInstance().setUserInfo(null);
        }
    }
}
