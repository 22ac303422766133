package com.talralio.apartmentsabc.activity.tools;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.mine.FeedBackActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** The help centre's "feedback" entry opens feedback for the chosen device. */
@RunWith(RobolectricTestRunner.class)
public class Help7ActivityTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    @Test
    public void feedbackEntryOpensFeedbackForTheDevice() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"7\",\"token\":\"t\"}", UserInfo.class)); // signed in
        Help7Activity activity = Robolectric.buildActivity(Help7Activity.class).setup().get();
        activity.findViewById(R.id.mTvFeedback).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs what the tap posted (ButterKnife re-enables taps)
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!TextUtils.isEmpty(next.getStringExtra("device_name")));
    }

    /** "online customer service" shows the customer-service QR popup. */
    @Test
    public void customerServiceEntryShowsTheServiceQrCode() throws InterruptedException {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        Help7Activity activity = Robolectric.buildActivity(Help7Activity.class).setup().get();
        activity.findViewById(R.id.tvCustomerService).performClick();
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.img_qr_code) != null); // the popup opens when basic/customer answers (no backend: the app's own QR)
        assertTrue(decor.findViewById(R.id.img_qr_code).isShown());
    }

    /** "other" shows the business-cooperation QR popup, as the older help page's service-type entry does. */
    @Test
    public void otherEntryShowsTheBusinessQrCode() throws InterruptedException {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        Help7Activity activity = Robolectric.buildActivity(Help7Activity.class).setup().get();
        activity.findViewById(R.id.tvOther).performClick();
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.tv_title) != null); // the popup opens when basic/customer answers
        assertTrue(((android.widget.TextView) decor.findViewById(R.id.tv_title)).getText().toString().contains("商务合作"));
    }
}
