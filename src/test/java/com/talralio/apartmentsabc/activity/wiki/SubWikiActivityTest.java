/*
 * Checks how the school stages from getStage become tabs on the knowledge-point screen. With three
 * stages the tabs run in reverse of the server order, senior first. Tapping the third tab moves
 * the pager there and stores that index under WIKI_TAB. With two stages starting at primary, the
 * server order is kept and the pager has two pages. Each test waits for the request, then pauses
 * and idles the main looper so the reply is shown before the tabs are read.
 */
package com.talralio.apartmentsabc.activity.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** Knowledge-point training — the school stages become tabs (senior first) and the chosen tab is kept. */
@RunWith(RobolectricTestRunner.class)
public class SubWikiActivityTest {
    @Test
    public void stagesBecomeTabsAndTheChoiceIsKept() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/xue2/getStage", "{\"code\":1200,\"data\":[{\"name\":\"小学\",\"id\":1},"
                    + "{\"name\":\"初中\",\"id\":2},{\"name\":\"高中\",\"id\":3}]}");
            SubWikiActivity activity = Robolectric.buildActivity(SubWikiActivity.class).setup().get();
            assertNotNull(server.await("/public/api/xue2/getStage"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // The server order is 小学, 初中, 高中, so a first tab showing 高中 and a third showing 小学
            // shows the list was reversed.
            assertEquals("高中", ((TextView) activity.findViewById(R.id.tv_tab1)).getText().toString());
            assertEquals("小学", ((TextView) activity.findViewById(R.id.tv_tab3)).getText().toString());
            activity.findViewById(R.id.rl_tab3).performClick();
            // The third tab is page index 2, counted from zero, and the stored value must match
            // it; the default of -1 would mean nothing was stored.
            assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_wiki)).getCurrentItem());
            assertEquals(2, PreferenceStore.getInt(activity, SPKey.WIKI_TAB.getKey(), -1));
        }
    }

    @Test
    public void twoStagesStartingWithPrimaryBecomeTwoTabs() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/xue2/getStage", "{\"code\":1200,\"data\":[{\"name\":\"小学\",\"id\":1},"
                    + "{\"name\":\"初中\",\"id\":2}]}");
            SubWikiActivity activity = Robolectric.buildActivity(SubWikiActivity.class).setup().get();
            assertNotNull(server.await("/public/api/xue2/getStage"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // Here the first tab is 小学, the same order the server sent.
            assertEquals("小学", ((TextView) activity.findViewById(R.id.tv_tab1)).getText().toString());
            assertEquals("初中", ((TextView) activity.findViewById(R.id.tv_tab2)).getText().toString());
            assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_wiki)).getAdapter().getCount());
        }
    }
}
