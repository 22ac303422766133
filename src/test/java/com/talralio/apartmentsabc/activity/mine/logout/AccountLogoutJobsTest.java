package com.talralio.apartmentsabc.activity.mine.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: deleting the account, from the notice through the reason to the agreement step. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutJobsTest {
    @Test
    public void noticeThenReasonLeadsToTheAgreementWithThatReason() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        AccountLogoutFirstActivity first = Robolectric.buildActivity(AccountLogoutFirstActivity.class).setup().get();
        first.findViewById(R.id.btn_next).performClick();
        Intent two = shadowOf(first).getNextStartedActivity();
        assertEquals(AccountLogoutTwoActivity.class.getName(), two.getComponent().getClassName());
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/doc/userChancel", "{\"status\":1,\"data\":{\"content\":\"<p>terms</p>\"}}");
            AccountLogoutTwoActivity reason = Robolectric.buildActivity(AccountLogoutTwoActivity.class, two).setup().get();
            RecyclerView list = reason.findViewById(R.id.recyclerview);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            reason.findViewById(R.id.tvNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("/doc/userChancel"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Intent three = shadowOf(reason).getNextStartedActivity();
            assertEquals(AccountLogoutThreeActivity.class.getName(), three.getComponent().getClassName());
            assertEquals("产品体验一般", three.getStringExtra("reason"));
            assertTrue(three.getStringExtra("web_content").contains("<p>terms</p>"));
        }
    }
}
