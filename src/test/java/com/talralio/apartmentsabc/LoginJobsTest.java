/*
 * Checks that a login-gated action taken while signed out opens the login sheet. BaseWebActivity
 * loads a page, its JavaScript interface gets a create_schedule call, and lv_wechat must show. A
 * click on tv_service_agreement must then request the agreement from the local server and start
 * another BaseWebActivity whose web_content holds the served HTML.
 */
package com.talralio.apartmentsabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/** The login sheet (MyActivity#loginPopup), as login-gated actions open it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /** A login-gated action while signed out opens the login sheet; its agreement link shows the agreement. */
    @Test
    public void gatedActionOpensLoginSheetWithItsAgreement() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // Clearing the user info makes the gated action take the signed-out path.
        UserManager.getInstance().setUserInfo(null); // signed out
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("web_url", "http://127.0.0.1:8101/p.html");
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        // The interface registered as "android" is called directly here, in place of page
        // JavaScript.
        WebView web = page.findViewById(R.id.id_7f0a0d98);
        ((BaseWebActivity) shadowOf(web).getJavascriptInterface("android")).jsCallAndroid("{\"type\":\"create_schedule\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.lv_wechat).isShown());
        // The server starts only once the sheet shows, so it records only the requests made from
        // this point on.
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/doc/agreement", "{\"status\":1,\"data\":{\"content\":\"<p>user terms</p>\"}}");
            page.findViewById(R.id.tv_service_agreement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("/doc/"));
            // await returns as soon as the request arrives; the sleep and a second idle let the
            // answer be handled and its posted work run before the started activity is read.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("web_content").contains("user terms"));
        }
    }
}
