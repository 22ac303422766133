package com.talralio.apartmentsabc.integral.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 105: the points records page lists every record the backend answers on screen, one row each. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordActivityTest {
    @Test
    public void everyRecordHasItsRowOnScreen() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/member/coin/record", "{\"status\":1,\"data\":["
                    + "{\"remark\":\"Daily sign-in\",\"coin\":10,\"type\":0,\"record_date\":\"2026-12-15\"},"
                    + "{\"remark\":\"share_app\",\"coin\":10,\"type\":0,\"record_date\":\"2026-12-15\"},"
                    + "{\"remark\":\"recharge\",\"coin\":5,\"type\":1,\"record_date\":\"2026-12-15\"}]}");
            IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.mrecyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            waitFor(() -> list.getChildCount() == 3); // a row as tall as the page left room for one
        }
    }
}
