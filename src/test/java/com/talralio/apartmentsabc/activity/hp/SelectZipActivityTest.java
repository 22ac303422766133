package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/** Job 61: archive print — importing a local archive while signed out opens the login sheet instead of the picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectZipActivityTest {
    @Test
    public void localArchiveImportAsksToSignInFirst() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        UserManager.getInstance().setToken(""); // signed out
        SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
        activity.findViewById(R.id.ll_local_import).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.lv_wechat).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
