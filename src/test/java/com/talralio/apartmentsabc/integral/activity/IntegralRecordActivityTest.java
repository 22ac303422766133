package com.talralio.apartmentsabc.integral.activity;

import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.StandInBackend;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Job 105: a print's reward is a row titled as its task (printe_cm, as PrintActivity reports a print past 15 cm) or untitled
     * where the task list has none (printe_doc, an A4 print's), each paid once a day, at the backend's next start too.
     */
    @Test
    public void printRewardsAreTitledAndPaidOnceADay() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (StandInBackend backend = new StandInBackend()) {
            for (int start = 1; start <= 2; start++) {
                new UserApi(RuntimeEnvironment.getApplication()).doTaskSilently("printe_cm", 17.3f * start + "");
                settle(1000);
                new UserApi(RuntimeEnvironment.getApplication()).doTaskSilently("printe_doc", "");
                settle(1000);
                assertEquals("[完成一次打印, ]", titles().toString());
                backend.restart();
            }
        }
    }

    /** The titles of the rows that the records page shows. */
    private static List<CharSequence> titles() throws InterruptedException {
        RecyclerView list = Robolectric.buildActivity(IntegralRecordActivity.class).setup().visible().get().findViewById(R.id.mrecyclerview);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(2131368353) != null);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(2131368353)).getText());
        return titles;
    }
}
