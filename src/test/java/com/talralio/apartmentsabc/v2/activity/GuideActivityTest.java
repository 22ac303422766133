/*
 * Accepts privacy, builds GuideActivity and taps the skip view. The test expects Main6Activity to
 * be started and the guide to finish. The target is compared as a class name string, so the home
 * screen class is never referenced directly.
 */
package com.talralio.apartmentsabc.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intro guide pages; "skip" leaves them for the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void skipOpensHome() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        activity.findViewById(R.id.tv_jump).performClick();
        assertEquals("com.talralio.apartmentsabc.activity.Main6Activity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
