/*
 * Shows the material page as the bottom pager would: hidden at first, then made visible through
 * setUserVisibleHint. It checks that becoming visible sends the featured request, and that both
 * entries reach the adapter and laid-out rows.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Tools tab's material page loads the featured materials once it is shown. */
@RunWith(RobolectricTestRunner.class)
public class Material7FragmentTest {
    @Test
    public void shownPageListsTheFeaturedMaterials() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/chat/recommend", "{\"status\":1,\"data\":[{\"id\":1,\"content\":\"a\"},{\"id\":2,\"content\":\"b\"}]}");
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Material7Fragment page = Material7Fragment.newInstance(); // as ToolsFragment7 builds its bottom pager
            // The page is added while hidden, so the load is tied to the later visibility change
            // rather than to the commit.
            page.setUserVisibleHint(false);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            page.setUserVisibleHint(true); // the pager selects the material tab
            // Polls every 100 ms for up to 2500 ms; the answer holds two items, so two is the
            // expected size.
            waitFor(() -> page.getAdapter().getData().size() >= 2, 2500, 100);
            assertNotNull(server.await("chat/recommend"));
            assertEquals(2, page.getAdapter().getData().size());
            // Running the looper once more lets the list lay out; without it the height and child
            // checks below would see zero.
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View list = page.requireView().findViewById(com.talralio.apartmentsabc.R.id.lv_data);
            assertTrue("the rows take the page's height", list.getHeight() > 0 && ((android.view.ViewGroup) list).getChildCount() > 0);
        }
    }
}
