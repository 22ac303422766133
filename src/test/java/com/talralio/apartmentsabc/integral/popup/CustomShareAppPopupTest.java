/*
 * Opens the share_app points task through FlutterUtils.handleCoinGainMode, with a local server
 * answering the share link, then taps WeChat on the share sheet. Without WeChat installed, the tap
 * ends in a failure toast, a closed sheet and no member/task/coin request. With a WeChat package
 * registered and MobSDK initialised, it ends in a success toast after the task request is sent.
 * The share link in the answer points back to the local host.
 */
package com.talralio.apartmentsabc.integral.popup;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.mob.MobSDK;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.flutter.FlutterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "share the app" points task opens the share sheet; a WeChat share that fails is told and earns no task. */
@RunWith(RobolectricTestRunner.class)
public class CustomShareAppPopupTest {
    @Test
    public void shareAppTaskOpensTheSheetAndReportsAFailedShare() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_integral_setting_info", "{\"status\":1,\"data\":{\"app_share_uri\":\"http://127.0.0.1/app\"}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The sheet is not there at once, hence the wait for its WeChat entry below.
            FlutterUtils.handleCoinGainMode(activity, "{\"mode\":\"share_app\",\"coin_status\":0}", false);
            waitFor(() -> activity.findViewById(R.id.mLayoutWechat) != null);
            activity.findViewById(R.id.mLayoutWechat).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
            assertNull(activity.findViewById(R.id.mLayoutWechat)); // the sheet closed
            assertTrue(server.requests.stream().noneMatch(r -> r.line.contains("/member/task/coin"))); // no points for it
        }
    }

    /** With WeChat on the phone the share completes, is told, and reports the share_app task (member/task/coin) for its points. */
    @Test
    public void completedWechatShareReportsTheShareTask() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the package manager report WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MobSDK.init(RuntimeEnvironment.getApplication()); // as the app's SDK setup does once the user agrees
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_integral_setting_info", "{\"status\":1,\"data\":{\"app_share_uri\":\"http://127.0.0.1/app\"}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FlutterUtils.handleCoinGainMode(activity, "{\"mode\":\"share_app\",\"coin_status\":0}", false);
            waitFor(() -> activity.findViewById(R.id.mLayoutWechat) != null);
            activity.findViewById(R.id.mLayoutWechat).performClick();
            // The test waits on the task request, not on the toast; the toast is read only after
            // that request has been seen.
            waitFor(() -> server.requests.stream().anyMatch(r -> r.line.contains("/member/task/coin")));
            assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
