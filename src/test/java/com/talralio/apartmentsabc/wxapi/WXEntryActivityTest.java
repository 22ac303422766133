/*
 * Replays WeChat's login answer to the app. A SendAuth.Resp with code "auth-code" is packed into a
 * bundle and sent through MMessageActV2 to WXEntryActivity. The intent Robolectric records for
 * that send is then used to launch the entry activity. The test expects the entry to forward the
 * code to SSDKWXEntryActivity under "_wxapi_sendauth_resp_token" and then finish.
 */
package com.talralio.apartmentsabc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's login answer, delivered to the app's WeChat entry, goes on to the sign-in handler. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void loginAnswerIsHandedToTheSignInEntry() {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        // An errCode of 0 is the SDK's success code.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // Under Robolectric the send is not delivered; it is only recorded on the application's
        // shadow and read back on the next line.
        MMessageActV2.send(app, args); // the intent WeChat sends back to the app
        Intent callback = shadowOf(app).getNextStartedActivity();
        callback.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() runs the activity through onCreate to onResume, so anything the entry starts
        // while it starts up is already recorded.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(SSDKWXEntryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("auth-code", next.getStringExtra("_wxapi_sendauth_resp_token"));
        assertTrue(entry.isFinishing());
    }
}
