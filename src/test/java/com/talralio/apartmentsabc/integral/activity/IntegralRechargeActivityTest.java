/*
 * Runs the bamboo recharge screen against a local server. The package list from coin/contract
 * fills the recycler view, and taps on recharge, the Alipay option and pay send an Alipay order.
 * The order string in the answer cannot complete a payment in the test, so the screen must close
 * the pay sheet without asking for WeChat or reloading the balance. With an empty package list,
 * the recharge tap opens no sheet at all.
 */
package com.talralio.apartmentsabc.integral.activity;

import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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


/** Bamboo recharge orders the chosen package through Alipay; the payment answers unpaid and nothing is credited. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRechargeActivityTest {
    @Test
    public void alipayRechargeStaysUnpaid() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/member/coin/contract", "{\"status\":1,\"data\":[{\"id\":3,\"coin\":100,\"price\":\"9.9\"}]}");
            server.answer("/public/member/pay/alipay", "{\"status\":1,\"data\":{\"sing\":\"order\"}}");
            IntegralRechargeActivity activity = Robolectric.buildActivity(IntegralRechargeActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.mrecyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // The three taps must go in this order: recharge opens the sheet, Alipay is chosen,
            // then pay sends the order.
            for (int id : new int[] {R.id.tv_recharge, R.id.mLayoutAiliPay, R.id.mTvPay}) {
                activity.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
            }
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/member/pay/alipay")));
            // mTvPay belongs to the pay sheet, so its view leaving the hierarchy means the sheet
            // was dismissed.
            waitFor(() -> activity.findViewById(R.id.mTvPay) == null); // the sheet closes on the unpaid answer
            // The pause and the idle give any late follow-up request a chance to arrive before the
            // checks that nothing was sent.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(server.await("/member/pay/wechat"));
            // endsWith keeps coin/contract and coin/record from matching; exactly one /member/coin
            // request means only the load made when the screen opened.
            assertEquals(1, server.requests.stream().filter(r -> r.line.endsWith("/member/coin")).count()); // no reload as after a payment
        }
    }

    @Test
    public void noPackagesLeavesNothingToPay() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/member/coin/contract", "{\"status\":1,\"data\":[]}");
            IntegralRechargeActivity activity = Robolectric.buildActivity(IntegralRechargeActivity.class).setup().get();
            // The await result is ignored; it only holds the test until the list request has gone
            // out.
            server.await("/member/coin/contract");
            settle(1000); // the empty answer arrives
            activity.findViewById(R.id.tv_recharge).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.findViewById(R.id.mTvPay)); // no pay sheet without a package
        }
    }
}
