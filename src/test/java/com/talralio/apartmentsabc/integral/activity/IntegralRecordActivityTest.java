/*
 * Checks the points records screen against canned coin/record answers. With three records, each
 * must get a row both in the adapter and among the laid-out children. After a full page of 20, a
 * pull-to-refresh must send a second request whose result replaces the list rather than being
 * added to it. The assertions rely on the server answering every request with the same body.
 */
package com.talralio.apartmentsabc.integral.activity;

import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points records page lists every record the backend answers on screen, one row each. */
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
            // visible() attaches the window so rows really lay out, which the child count check
            // needs.
            IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().visible().get();
            RecyclerView list = activity.findViewById(R.id.mrecyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            // getChildCount counts only the rows actually laid out, so three means every record
            // fits on screen, not just in the adapter.
            waitFor(() -> list.getChildCount() == 3); // a row as tall as the page left room for one
        }
    }

    @Test
    public void refreshAfterAFullPageReplacesIt() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            String row = "{\"remark\":\"Daily sign-in\",\"coin\":10,\"type\":0,\"record_date\":\"2026-12-15\"}";
            server.answer("/public/member/coin/record", "{\"status\":1,\"data\":[" + String.join(",", java.util.Collections.nCopies(20, row)) + "]}");
            IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.mrecyclerview);
            // Twenty matches the full page of identical rows built just above.
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            settle(1000); // the first refresh ends
            ((SmartRefreshLayout) activity.findViewById(R.id.mrefreshlayout)).autoRefresh(); // the user pulls down
            waitFor(() -> server.requests.stream().filter(r -> r.line.contains("/coin/record")).count() == 2, 5000, 100);
            settle(1000);
            // The second answer is the same 20 rows; 40 would mean the refresh added them to the
            // old page, while 20 means it replaced it.
            assertEquals(20, list.getAdapter().getItemCount());
        }
    }
}
