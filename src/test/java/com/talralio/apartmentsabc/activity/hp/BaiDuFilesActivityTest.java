/*
 * Tests the Baidu cloud-drive import flow. HpAuthWebActivity is opened with the Baidu type, and
 * its WebView client's shouldOverrideUrlLoading is called directly with the redirect URL, with no
 * page loaded. On success the token from the URL fragment must be stored under KEY_HP_BAIDU_INFO.
 * BaiDuFilesActivity must then send that token in its list request to the stub server and list the
 * entries of the reply. On refusal nothing may be stored, and the title must not read 授权成功.
 */
package com.talralio.apartmentsabc.activity.hp;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.hp.BaiDuFilesListAdapter;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.hp.BaiDuInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BaiDuFilesActivityTest {
    /**
     * Cloud-drive import — Baidu's return to the authorisation page keeps the token it carries, and the netdisk
     * page then lists the drive's root with that token.
     */
    @Test
    public void authorisationKeepsTheTokenAndTheDriveIsListedWithIt() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        HpAuthWebActivity auth = Robolectric.buildActivity(HpAuthWebActivity.class,
                new Intent(app, HpAuthWebActivity.class).putExtra("type", 10005)).setup().get(); // as the 百度网盘 tile opens it
        WebView page = auth.findViewById(R.id.webView);
        // The token sits in the fragment after the #, next to expires_in, so it is read from the
        // fragment, not from a query string. Here the value must come out as bd-token-1.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://openapi.baidu.com/oauth/2.0/login_success#expires_in=2592000&access_token=bd-token-1");
        // The title switching to 授权成功 is the visible sign that authorisation succeeded.
        assertEquals("授权成功", ((TextView) auth.findViewById(R.id.tvTitle)).getText().toString());
        // The stored object is read back as a BaiDuInfoBean. The files screen below is built with
        // no extras, yet must still send this token.
        BaiDuInfoBean kept = PreferenceStore.getObjectAs(app, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
        assertNotNull(kept);
        assertEquals("bd-token-1", kept.getToken());

        try (LocalServer server = new LocalServer()) {
            // The reply holds one folder (isdir 1) and one PDF (isdir 0, size 593). The check
            // below reads the second entry, so the list must keep the reply's order.
            server.answer("/public/hp/get_bai_du_files_list", "{\"status\":1,\"data\":[{\"fs_id\":3001,\"path\":\"/资料\",\"server_filename\":\"资料\",\"isdir\":1},"
                    + "{\"fs_id\":3003,\"path\":\"/期中复习.pdf\",\"server_filename\":\"期中复习.pdf\",\"isdir\":0,\"size\":593}]}");
            BaiDuFilesActivity files = Robolectric.buildActivity(BaiDuFilesActivity.class).setup().get();
            LocalServer.Request request = server.await("/public/hp/get_bai_du_files_list");
            assertNotNull(request);
            assertTrue(request.body, request.body.contains("bd-token-1"));
            RecyclerView list = files.findViewById(R.id.mRecyclerView);
            // Polls until both entries are in the adapter before reading by index.
            waitFor(() -> ((BaiDuFilesListAdapter) list.getAdapter()).getData().size() >= 2);
            assertEquals("期中复习.pdf", ((BaiDuFilesListAdapter) list.getAdapter()).getData().get(1).getServer_filename());
        }
    }

    /** Cloud-drive import — when the user refuses on Baidu's page, no token is kept and no success is shown. */
    @Test
    public void refusedAuthorisationKeepsNoTokenAndShowsNoSuccess() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        HpAuthWebActivity auth = Robolectric.buildActivity(HpAuthWebActivity.class,
                new Intent(app, HpAuthWebActivity.class).putExtra("type", 10005)).setup().get(); // as the 百度网盘 tile opens it
        WebView page = auth.findViewById(R.id.webView);
        // This fragment carries error and error_description instead of an access_token.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://openapi.baidu.com/oauth/2.0/login_success#error=access_denied&error_description=user%20denied");
        assertNotEquals("授权成功", ((TextView) auth.findViewById(R.id.tvTitle)).getText().toString());
        // A null read means nothing was written under the key; each Robolectric test starts with a
        // fresh application, so no token from the other test remains.
        assertNull(PreferenceStore.getObjectAs(app, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class));
    }
}
