package com.talralio.apartmentsabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The start job: MyApplication, the launcher LoadingActivity, consent, then Main6Activity with its tab bar. */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherThenConsentReachesHomeWithItsTabBar() {
        AppStart start = new AppStart();
        start.launch();
        assertEquals("com.talralio.apartmentsabc.activity.Main6Activity", start.top().getClass().getName());
        View tabBar = start.top().findViewById(R.id.home_tabsa);
        assertTrue(tabBar.isShown());
        start.step("tap tv_course");
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) start.top().findViewById(R.id.main_view_pager)).getCurrentItem());
    }
}
