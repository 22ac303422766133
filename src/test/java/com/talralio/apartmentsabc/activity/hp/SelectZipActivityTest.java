package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/** Job 61: archive print — importing a local archive while signed out opens the login sheet instead of the picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectZipActivityTest {
    @Test
    public void localArchiveImportAsksToSignInFirst() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        UserManager.getInstance().setToken(""); // signed out
        SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
        activity.findViewById(R.id.ll_local_import).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.lv_wechat).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Job 61: archive print — a signed-in user who is no VIP gets the VIP page from the archive import. */
    @Test
    public void archiveImportOfANonVipOpensTheVipPage() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as the app sets up its Flutter pages
        UserManager.getInstance().setToken("t42"); // signed in
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_user_vip_info", "{\"status\":1,\"data\":{\"is_vip\":0,\"is_super_vip\":0}}");
            SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
            activity.findViewById(R.id.ll_local_import).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            assertNotNull(server.await("get_user_vip_info"));
            Intent page = null;
            for (int i = 0; i < 30 && page == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                page = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("vipSvipDetailPage", page.getStringExtra("url"));
        } finally {
            UserManager.getInstance().setToken("");
        }
    }
}
