/*
 * Calls FlutterUtils.handleCoinGainMode directly on a Robolectric activity with the follow_wechat
 * mode, after registering the WeChat launcher activity in the shadow package manager. It then
 * checks the clipboard, the next started activity and a POST to the task coin endpoint. The
 * privacy flag is set first so the app runs as if consent were given.
 */
package com.talralio.apartmentsabc.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Official channels, as the Flutter task route hands them to FlutterUtils. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /** "follow the official account" copies the account name, opens WeChat and records the task. */
    @Test
    public void followOfficialAccountCopiesNameOpensWechatAndRecordsTask() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // The component plus a MAIN/LAUNCHER filter lets a launch request for WeChat resolve to
        // LauncherUI.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(wechat); // WeChat is installed
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(wechat, launcher);
        Activity activity = Robolectric.buildActivity(TestLogActivity.class).setup().get();
        try (LocalServer server = new LocalServer()) {
            // coin_status is 0 in the JSON handed in, as the task route passes it.
            FlutterUtils.handleCoinGainMode(activity, "{\"mode\":\"follow_wechat\",\"coin_status\":0}", false);
            // Idling the main looper runs the posted work before the clipboard and started
            // activity are read.
            shadowOf(Looper.getMainLooper()).idle();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("星河印记", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(wechat, shadowOf(activity).getNextStartedActivity().getComponent());
            // The request is awaited while the server is still open; await gives null if the POST
            // never arrived.
            assertNotNull(server.await("POST /public/member/task/coin"));
        }
    }
}
