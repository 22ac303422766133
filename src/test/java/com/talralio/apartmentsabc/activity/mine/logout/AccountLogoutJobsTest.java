/*
 * Tests account deletion as a chain of screens, and the guard in front of it in Settings. The
 * first test taps through the notice and feeds the intent it started straight into the reason
 * screen. It picks the second reason, lets the terms request answer, and checks that the agreement
 * screen's intent carries that reason and the terms HTML. The second test stubs get_account_type
 * twice on the same path. Status 1 leaves Settings where it is; after the tap debounce, status 0
 * opens the deletion notice.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.mine.SettingWrongMechineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deleting the account, from the notice through the reason to the agreement step. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutJobsTest {
    @Test
    public void noticeThenReasonLeadsToTheAgreementWithThatReason() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        AccountLogoutFirstActivity first = Robolectric.buildActivity(AccountLogoutFirstActivity.class).setup().get();
        first.findViewById(R.id.btn_next).performClick();
        // The started intent is kept and used to build the next screen, so any extras passed
        // forward are the ones the notice really sent.
        Intent two = shadowOf(first).getNextStartedActivity();
        assertEquals(AccountLogoutTwoActivity.class.getName(), two.getComponent().getClassName());
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/doc/userChancel", "{\"status\":1,\"data\":{\"content\":\"<p>terms</p>\"}}");
            AccountLogoutTwoActivity reason = Robolectric.buildActivity(AccountLogoutTwoActivity.class, two).setup().get();
            RecyclerView list = reason.findViewById(R.id.recyclerview);
            // Laid out by hand so view holders exist; position 1 is the second reason, whose text
            // is asserted as the reason extra below.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            reason.findViewById(R.id.tvNext).performClick();
            // idle sends the terms request; once it is seen, the real sleep lets the reply arrive
            // and the second idle runs the main-thread work that starts the agreement screen.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("/doc/userChancel"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Intent three = shadowOf(reason).getNextStartedActivity();
            assertEquals(AccountLogoutThreeActivity.class.getName(), three.getComponent().getClassName());
            // The extra must equal the picked item's text exactly.
            assertEquals("产品体验一般", three.getStringExtra("reason"));
            // Only containment is checked, so markup added around the returned HTML still passes.
            assertTrue(three.getStringExtra("web_content").contains("<p>terms</p>"));
        }
    }

    /** A student's 注销账号 in Settings asks get_account_type: refused (1) it starts nothing, allowed (0) it opens the notice. */
    @Test
    public void studentDeletionGoesOnOnlyWhenTheAccountTypeAllowsIt() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        SettingWrongMechineActivity settings = Robolectric.buildActivity(SettingWrongMechineActivity.class).setup().get(); // role 1: a student
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_account_type", "{\"status\":1,\"msg\":\"\"}");
            settings.findViewById(R.id.tv_logout_account).performClick();
            // After the request is seen, the sleep and idle let the refused reply be handled, so
            // the null check is made after the answer and not before it.
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("get_account_type")));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(settings).getNextStartedActivity());
            // Re-stubbing the same path switches the reply to status 0 for the second tap.
            server.answer("/public/api/get_account_type", "{\"status\":0,\"msg\":\"\"}");
            SystemClock.sleep(600); // the second tap comes after the debounce (ClickUtils)
            settings.findViewById(R.id.tv_logout_account).performClick();
            // peek leaves the intent in place, so the next line can still take it with
            // getNextStartedActivity.
            waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
            assertEquals(AccountLogoutFirstActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
