/*
 * Checks the learning centre's stage tabs and its material list. The first test stores a signed-in
 * user with a grade, then checks the page the screen opens on and the grade cached after a tab is
 * picked. The second test answers the list request and waits for an item title to appear in the
 * pager. In the first test the page index and the grade id differ by two in both directions.
 */
package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Learning centre — opens on the signed-in child's school stage, remembers the stage picked, lists its materials. */
@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void opensOnTheUsersStageAndKeepsThePick() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\",\"grade_id\":3}"); // as the sign-in stores it
        LearningActivity activity = Robolectric.buildActivity(LearningActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        // A grade_id of 3 opens page 1.
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // Selecting tab 2 moves the pager to page 2 and caches grade id 4, the same offset of two.
        assertEquals(4, PreferenceStore.getInt(activity, "cache_gradeid", -1));
    }

    @Test
    public void listsTheMaterialsOfTheStage() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/openapi/get_printer_list",
                    "{\"status\":1,\"data\":[{\"title\":\"Maths\",\"items\":[{\"title\":\"Adding to 20\",\"img_uri\":\"\"}]}]}");
            LearningActivity activity = Robolectric.buildActivity(LearningActivity.class).setup().get();
            View root = activity.findViewById(R.id.mViewPager);
            ArrayList<View> found = new ArrayList<>();
            // The list arrives from the server off the main thread, so each poll searches the
            // pager's views again after clearing the previous hits.
            waitFor(() -> { // the first page refreshes on first sight
                found.clear();
                root.findViewsWithText(found, "Adding to 20", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
            assertEquals(1, found.size()); // the item row binds its title (and cover, divider)
            // With no stored user, the list is asked for grade 2.
            assertTrue(server.await("get_printer_list").body.contains("grade_id=2"));
        }
    }
}
