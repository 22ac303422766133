package com.talralio.apartmentsabc.activity.box;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** Job 86: learning centre — opens on the signed-in child's school stage and remembers the stage picked. */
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
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, PreferenceStore.getInt(activity, "cache_gradeid", -1));
    }
}
