/*
 * Checks that the question-list call survives a reply whose "list" is a string instead of an
 * array. The callback must still receive a list, and that list must be empty. The AtomicReference
 * carries the result from the callback to the checks at the end of the test.
 */
package com.talralio.apartmentsabc.activity.wiki;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.bean.zxxk.request.OnGetQuestionListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Question bank — a question list of another shape gives the list screen an empty list, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class WikiQuestionListTest {
    @Test
    public void questionListOfAnotherShapeGivesAnEmptyList() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/xue2/questions", "{\"status\":1,\"data\":{\"list\":\"none\"}}");
            AtomicReference<List<OnGetQuestionListEntity.DataBean>> got = new AtomicReference<>();
            new WikiApi(app).getXueQuestionList(new OnGetQuestionListBean(), got::set);
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            // Waits until the server has seen the request, so a request that never leaves fails
            // here rather than as a long wait below.
            assertNotNull(server.await("xue2/questions"));
            // Polls until the callback has set a list. Null means no answer yet, which is why the
            // passing value is an empty list rather than null.
            waitFor(() -> got.get() != null);
            assertTrue(got.get().isEmpty());
        }
    }
}
