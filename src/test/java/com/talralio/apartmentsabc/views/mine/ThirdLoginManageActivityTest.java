/*
 * Robolectric test of the third-party login screen. A stored cloud-drive authorisation makes the
 * screen ask the server for the account's user info and mark that drive's row as authorised. The
 * saved object is built from JSON with a token, an expires_in of 3600000 and a saveTime one second
 * before now, and it is stored before the screen is built because the screen reads it at start.
 */
package com.talralio.apartmentsabc.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.hp.BaiDuInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/** Cloud-auth management checks a saved Baidu-netdisk authorisation with the server and shows it as authorised in its named row. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginManageActivityTest {
    @Test
    public void savedBaiduAuthIsCheckedAndShownAuthorised() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        long now = System.currentTimeMillis();
        // Stored under the key the screen reads. The saveTime is one second before now so the
        // authorisation is fresh when the screen checks it.
        PreferenceStore.saveObject(app, "KEY_HP_BAIDU_INFO", JsonUtils.fromJson("{\"token\":\"bd-token\",\"expires_in\":3600000,\"saveTime\":"
                + (now - 1000) + "}", BaiDuInfoBean.class)); // as HpAuthWebActivity saves it after authorising
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/hp/get_bai_du_user_info", "{\"status\":1,\"data\":{\"baidu_name\":\"me\"}}");
            ThirdLoginManageActivity activity = Robolectric.buildActivity(ThirdLoginManageActivity.class).setup().get();
            // Awaiting the request proves that the stored token led the screen to query the
            // server.
            assertNotNull(server.await("get_bai_du_user_info"));
            // The user-info answer comes back asynchronously, and the pause and idle let it update
            // the status text before it is read.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已授权", ((TextView) activity.findViewById(R.id.tv_bai_du_bind_status)).getText().toString());
            ViewGroup row = activity.findViewById(R.id.rl_bai_du_bind_status); // the row names its drive, as the others do
            // The row's first child holds the drive's name, as in the other rows.
            assertEquals("百度网盘", ((TextView) row.getChildAt(0)).getText().toString());
        }
    }
}
