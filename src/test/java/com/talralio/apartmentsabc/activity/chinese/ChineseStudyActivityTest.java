/*
 * Robolectric test that opens the Chinese study home against a local server. The server answers
 * the poem-category request with one "first" title and two "second" titles. After that reply
 * reaches the screen, the test taps a category and checks which screen is started and what name it
 * is given.
 */
package com.talralio.apartmentsabc.activity.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Classical Chinese & poetry — the home loads the poem categories and a category opens its poem list. */
@RunWith(RobolectricTestRunner.class)
public class ChineseStudyActivityTest {
    @Test
    public void categoryOpensItsPoemList() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The reply lists 李白 then 杜甫 under "second", and tv_second_content1 is expected to
            // carry the later one, 杜甫.
            server.answer("/public/api/transform/gushi", "{\"status\":1,\"data\":{\"first\":[{\"title\":\"一年级\"}],"
                    + "\"second\":[{\"title\":\"李白\"},{\"title\":\"杜甫\"}]}}");
            ChineseStudyActivity activity = Robolectric.buildActivity(ChineseStudyActivity.class).setup().get();
            // await gives a non-null request only once the screen has actually asked the server
            // for the categories.
            assertNotNull(server.await("/public/api/transform/gushi"));
            // The reply is handled off the main thread, so the sleep gives it time to arrive, and
            // idle then runs the UI updates it posted; without both, ll_web_content would still be
            // hidden.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.findViewById(R.id.ll_web_content).isShown());
            activity.findViewById(R.id.tv_second_content1).performClick();
            // getNextStartedActivity consumes the recorded intent, so it is read once and kept in
            // next.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GushiSortActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("杜甫", next.getStringExtra("type_name"));
        }
    }
}
