package com.talralio.apartmentsabc.activity.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 92: foreign-language dictionary — a looked-up word shows its cleaned meaning and the print bar. */
@RunWith(RobolectricTestRunner.class)
public class ForeignStudyActivityTest {
    @Test
    public void lookUpShowsTheMeaning() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/transform/youdao_dict", "{\"status\":1,\"data\":\"apple\\r\\n\\r\\nn. 苹果\\n\"}");
            ForeignStudyActivity activity = Robolectric.buildActivity(ForeignStudyActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_query)).setText(" apple ");
            activity.findViewById(R.id.btn_withdraw).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // OkGo starts its calls from the main thread
            LocalServer.Request sent = server.await("/public/api/transform/youdao_dict");
            assertNotNull(sent);
            assertTrue(sent.body, sent.body.contains("query=apple"));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("n. 苹果", ((EditText) activity.findViewById(R.id.et_trans)).getText().toString());
            assertTrue(activity.findViewById(R.id.ll_print).isShown());
        }
    }
}
