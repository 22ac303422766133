package com.talralio.apartmentsabc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the teen-guardian page's password button leads to the guardian password set-up. */
@RunWith(RobolectricTestRunner.class)
public class GuardianActivityTest {
    @Test
    public void passwordButtonOpensGuardianSetup() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class).setup().get();
        activity.findViewById(R.id.mImgUpdatePsw).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs what the tap posted (ButterKnife re-enables taps)
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuardianFirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_first_into", false));
    }
}
