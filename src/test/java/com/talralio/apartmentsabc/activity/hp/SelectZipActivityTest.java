package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** Issue 45: the import entries read what they open (本地文档, 微信文档, …); no text spells its own or its row's id. */
    @Test
    public void importEntriesReadTheirWordsNotTheirIds() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
        ViewGroup local = activity.findViewById(R.id.ll_local_import);
        assertEquals("本地文档", ((TextView) local.getChildAt(0)).getText().toString());
        assertNoIdWord(activity.getWindow().getDecorView());
    }

    private static void assertNoIdWord(View view) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().replace(" ", "").toLowerCase();
            for (View v : new View[]{view, (View) view.getParent()}) {
                if (text.length() > 2 && v.getId() >>> 24 == 0x7f) { // the app's own ids
                    String id = v.getResources().getResourceEntryName(v.getId()).replace("_", "").toLowerCase();
                    assertFalse(text + " spells " + id, id.endsWith(text));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertNoIdWord(((ViewGroup) view).getChildAt(i));
        }
    }
}
