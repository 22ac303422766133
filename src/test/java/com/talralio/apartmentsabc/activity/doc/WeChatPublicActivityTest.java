/*
 * Checks in Robolectric that the WeChat article print screen fetches its print guide from a local
 * stub server as soon as it is set up, starts nothing on its own, and hands the guide's HTML to
 * the web page screen only after the help text is clicked.
 */
package com.talralio.apartmentsabc.activity.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat article print — the print guide is loaded at start and opens only when the user taps help. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPublicActivityTest {
    @Test
    public void printGuideLoadsQuietlyAndOpensOnHelp() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/basic/doc_print_instruction", "{\"status\":1,\"data\":{\"content\":\"<p>guide</p>\"}}");
            WeChatPublicActivity activity = Robolectric.buildActivity(WeChatPublicActivity.class).setup().get();
            // The request has to reach the stub during setup, before any click, and that is what
            // "loads at start" means here.
            assertNotNull(server.await("basic/doc_print_instruction"));
            // A fixed pause, then draining the main looper, so that whatever the reply posts back
            // to the main thread has run before the check.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Once the reply has been handled, no activity may have been started, so the guide is
            // never pushed on the user.
            assertNull(shadowOf(activity).getNextStartedActivity());

            activity.findViewById(R.id.print_help_TextView).performClick();
            Intent guide = shadowOf(activity).getNextStartedActivity();
            assertEquals(BaseWebActivity.class.getName(), guide.getComponent().getClassName());
            // The content field from the stub travels in the web_content extra, so renaming that
            // key makes this check fail.
            assertTrue(guide.getStringExtra("web_content").contains("guide"));
        }
    }
}
