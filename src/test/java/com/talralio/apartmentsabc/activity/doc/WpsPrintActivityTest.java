package com.talralio.apartmentsabc.activity.doc;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PreferenceStore;

/** WPS cloud document print — a shared document link opens in the print web view instead of the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class WpsPrintActivityTest {
    @Test
    public void sharedDocumentLinkOpensInThePrintView() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        String link = "http://127.0.0.1:8103/kdocs/l/report";
        Intent intent = new Intent(app, WpsPrintActivity.class).setData(Uri.parse(link));
        WpsPrintActivity activity = Robolectric.buildActivity(WpsPrintActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.mWebView);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    /** On a cloud box the print waits for the backend's VIP check: a VIP gets the print choice. */
    @Test
    public void cloudBoxVipGetsThePrintChoice() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2); // the cloud box chosen
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_user_vip_info", "{\"status\":1,\"data\":{\"is_vip\":1}}");
            Intent intent = new Intent(app, WpsPrintActivity.class).setData(Uri.parse("http://127.0.0.1:8103/kdocs/l/report"));
            WpsPrintActivity activity = Robolectric.buildActivity(WpsPrintActivity.class, intent).setup().get();
            activity.onWebPrintClick();
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            assertNotNull(server.await("get_user_vip_info"));
            waitFor(() -> ReflectionHelpers.getField(activity, "mDialog") != null);
            assertTrue(ReflectionHelpers.<Dialog>getField(activity, "mDialog").isShowing());
        }
    }
}
