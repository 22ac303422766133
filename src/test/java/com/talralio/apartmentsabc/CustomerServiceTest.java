/*
 * Checks the customer-service path: with WeChat installed and a local server answering the basic
 * customer call, the confirm button of CustomGoThirdTipDialog calls
 * CustomerServiceHelper.openService. That call must request basic/customer and then hand the API
 * key, enterprise id and service link to the WeChat chat that Phone.WeChatRequests records.
 */
package com.talralio.apartmentsabc;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.widget.R;
import com.talralio.widget.dialog.CustomGoThirdTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiKeys;
import unnamed.CustomerServiceHelper;

/** Mine's online customer service, as MineWrongMechineFragment joins its confirm and the WeChat chat. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @Test
    public void confirmOpensTheWeChatChatThatBasicCustomerNames() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // A package named com.tencent.mm is installed in the shadow package manager, so the
        // package manager reports WeChat as present.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Registered as a content provider under its AUTHORITY; the final assert reads its
        // lastCustomerServiceChat.
        Robolectric.setupContentProvider(Phone.WeChatRequests.class, Phone.WeChatRequests.AUTHORITY);
        Activity activity = Robolectric.buildActivity(TestLogActivity.class).setup().get();
        // Try-with-resources stops the server and frees its port even when an assert fails.
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/basic/customer", "{\"status\":1,\"data\":{\"service_enterprise_id\":\"ww01\","
                    + "\"service_link\":\"https://work.weixin.qq.com/kfid/kf01\"}}");
            CustomGoThirdTipDialog dialog = new CustomGoThirdTipDialog(activity);
            dialog.setMessageText("即将跳转到微信，请确认是否继续"); // set before show(), as the fragment does
            dialog.setTitleText("跳转微信");
            dialog.setOnClickListener(new CustomGoThirdTipDialog.OnClickListener() {
                @Override
                public void onTrueClick() {
                    CustomerServiceHelper.getInstance().openService(activity);
                }

                @Override
                public void onCancelClick() {
                }
            });
            dialog.show();
            dialog.findViewById(R.id.tvSetting).performClick();
            // Idling the main looper runs the work the click posted before the server is polled.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("basic/customer"));
            // await only shows that the request arrived, not that its answer was handled, so the
            // test waits longer before reading the recorded chat arguments.
            settle(500);
            assertArrayEquals(new String[]{ApiKeys.apiKey, "ww01", "https://work.weixin.qq.com/kfid/kf01"},
                    Phone.WeChatRequests.lastCustomerServiceChat);
        }
    }
}
