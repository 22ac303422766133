/*
 * Drives the app start through AppStart, then checks that the top activity is Main6Activity with
 * its tab bar shown, and that two steps move the ViewPager to pages 1 and 3.
 */
package com.talralio.apartmentsabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue(start.top().findViewById(R.id.tabView).isShown());
        // The pager is looked up once, before the steps, so the later asserts read the same view
        // instance.
        androidx.viewpager.widget.ViewPager pager = start.top().findViewById(R.id.viewPager);
        start.step("tap tv_learn");
        assertEquals(1, pager.getCurrentItem());
        start.step("tap tv_store");
        assertEquals(3, pager.getCurrentItem());
    }
}
