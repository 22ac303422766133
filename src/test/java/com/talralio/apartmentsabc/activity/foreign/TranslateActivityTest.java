/*
 * Drives the translate screen against a local stub server. Both tests type Chinese text, click
 * translate and read the request body sent to the stub. The first test also checks that the
 * sentence translations in the reply are joined in the result view. The second opens the language
 * chooser and confirms it without moving the wheel, and the direction must still be ZH_CN2EN.
 */
package com.talralio.apartmentsabc.activity.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Text translation — the typed text is sent and the sentences that come back are shown joined. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    @Test
    public void translatesTheTypedText() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The two trans values are "Good morning." and " Hello." with a leading space. Put
            // together as they stand they give "Good morning. Hello.", so the expected text means
            // plain concatenation with no separator added.
            server.answer("/public/api/transform/youdao_translate",
                    "{\"status\":1,\"data\":{\"sentences\":[{\"trans\":\"Good morning.\"},{\"trans\":\" Hello.\"}]}}");
            TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_src)).setText("早上好。你好。");
            activity.findViewById(R.id.tv_translate).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // OkGo starts its calls from the main thread
            LocalServer.Request sent = server.await("/public/api/transform/youdao_translate");
            assertNotNull(sent);
            // With no direction ever chosen, the body must carry ZH_CN2EN for this Chinese input.
            assertTrue(sent.body, sent.body.contains("ZH_CN2EN"));
            // A pause, then a drain of the main looper, so the reply's callback has set the result
            // view before it is read.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Good morning. Hello.", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        }
    }

    /**
     * Confirming the chooser untouched must keep the direction shown, so the request still carries
     * ZH_CN2EN and not some other wheel value.
     */
    @Test
    public void keepsTheShownDirectionWhenTheChooserIsConfirmedUnscrolled() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/transform/youdao_translate",
                    "{\"status\":1,\"data\":{\"sentences\":[{\"trans\":\"Hello.\"}]}}");
            TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
            // Clicking the language row opens the chooser dialog, which the next line reaches
            // through ShadowDialog's latest dialog.
            activity.findViewById(R.id.ll_langs).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the wheel stands on 中译英
            ((EditText) activity.findViewById(R.id.et_src)).setText("你好。");
            activity.findViewById(R.id.tv_translate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request sent = server.await("/public/api/transform/youdao_translate");
            assertNotNull(sent);
            // The same body check as in the first test; here it proves the confirm left the
            // direction as it was.
            assertTrue(sent.body, sent.body.contains("ZH_CN2EN"));
        }
    }
}
