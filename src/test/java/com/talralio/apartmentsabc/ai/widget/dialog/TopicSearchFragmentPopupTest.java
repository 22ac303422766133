/*
 * Shows TopicSearchFragmentPopup over a bare FragmentActivity in FLUTTERSEARCH mode and injects
 * one empty match through the static setList helper. After tapping save, it waits for the host to
 * finish with RESULT_OK and a native_page_url of searchQuestion, while LocalServer answers the
 * modify endpoint with status 1.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.question.StructuredQuestionsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TopicSearchFragmentPopupTest {
    /** In the Flutter search (FLUTTERSEARCH), 保存 of a match the server takes returns it to the page that asked, which closes. */
    @Test
    public void flutterSearchSaveReturnsTheMatch() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/super_mistake/modify", "{\"status\":1,\"data\":{}}");
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The constructor gets an empty string, the FLUTTERSEARCH mode and 7. Only the mode's
            // effect on the result is asserted.
            TopicSearchFragmentPopup popup = new TopicSearchFragmentPopup(host, "", "FLUTTERSEARCH", 7);
            popup.show(host.getSupportFragmentManager(), "");
            // idle runs the fragment transaction that show() commits, so getView() is non-null
            // below.
            shadowOf(Looper.getMainLooper()).idle();
            // The match is a default-constructed bean, so the test checks only that a match is
            // forwarded, not its contents.
            TopicSearchFragmentPopup.setList(popup, Collections.singletonList(new StructuredQuestionsBean.DataBean())); // the search's one match
            popup.getView().findViewById(R.id.tv_save).performClick();
            // The host finishes only after the modify reply, so the test polls instead of checking
            // once.
            waitFor(host::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
            assertEquals("searchQuestion", shadowOf(host).getResultIntent().getStringExtra("native_page_url"));
        }
    }
}
