/*
 * Tests the archive-print screens under Robolectric, mostly against a LocalServer. Sign-in state
 * lives on the UserManager singleton and is reset in finally blocks, since it outlives a single
 * test. A signed-out import shows the login sheet. For signed-in imports the VIP request's answer
 * decides whether the VIP Flutter page or the import guide web page opens. One test registers a
 * fake launcher app in the shadow package manager for the guide's jump button, and another builds
 * a one-entry zip and taps a listed name with synthetic touches. assertNoIdWord walks the view
 * tree and checks that no label is spelled by its own or its parent's resource id.
 */
package com.talralio.apartmentsabc.activity.hp;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** Archive print — importing a local archive while signed out opens the login sheet instead of the picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectZipActivityTest {
    @Test
    public void localArchiveImportAsksToSignInFirst() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // An empty token is what these tests use for signed out.
        UserManager.getInstance().setToken(""); // signed out
        SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
        activity.findViewById(R.id.ll_local_import).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login sheet is a view inside this screen, so no activity is started.
        assertTrue(activity.findViewById(R.id.lv_wechat).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Archive print — a signed-in user who is no VIP gets the VIP page from the archive import. */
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
            // await confirms the VIP request reached the server; the page opens only after its
            // answer is handled, so the test then polls for a started activity.
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            assertNotNull(server.await("get_user_vip_info"));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent page = shadowOf(activity).getNextStartedActivity();
            // The Flutter page name arrives in the plain url extra.
            assertEquals("vipSvipDetailPage", page.getStringExtra("url"));
        } finally {
            UserManager.getInstance().setToken("");
        }
    }

    /** The 卓易通 guide (iv_go) opens the document import guide, whose 前往卓易通 opens the 卓易通 app. */
    @Test
    public void zhuoyiGuideLeadsToTheZhuoyiApp() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        UserManager.getInstance().setToken("t42"); // signed in
        // Besides the token, a parsed UserInfo with id 42 is set, and the finally block clears
        // both.
        UserManager.getInstance().setUserInfo(JsonUtils.fromJson("{\"id\":\"42\",\"token\":\"t42\"}", UserInfo.class));
        try (LocalServer server = new LocalServer()) {
            // is_vip is 1 this time, so the guide web page opens instead of the VIP page.
            server.answer("/public/api/get_user_vip_info", "{\"status\":1,\"data\":{\"is_vip\":1,\"is_super_vip\":0}}");
            SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
            activity.findViewById(R.id.iv_go).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the VIP request starts on the main thread
            assertNotNull(server.await("get_user_vip_info"));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent guide = shadowOf(activity).getNextStartedActivity();
            assertEquals(BaseWebActivity.class.getName(), guide.getComponent().getClassName());
            // Only the page's file name is checked, so any base URL passes.
            assertTrue(guide.getStringExtra("web_url").endsWith("/harmonyOS_import_assistance.html"));

            String zhuoyi = "com.example.zhuoyi"; // 卓易通 installed, with its launcher
            ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            PackageInfo info = new PackageInfo();
            info.packageName = zhuoyi;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = zhuoyi;
            // Installing the package alone gives no launch target; the activity with a MAIN and
            // LAUNCHER filter added below is what a launch resolves to.
            pm.installPackage(info);
            ComponentName main = new ComponentName(zhuoyi, zhuoyi + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, launcher);

            BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, guide).setup().get();
            page.findViewById(R.id.tv_jump2zhuoyi).performClick();
            // The started intent must name exactly that launcher component.
            assertEquals(main, shadowOf(page).getNextStartedActivity().getComponent());
        } finally {
            UserManager.getInstance().setToken("");
            UserManager.getInstance().setUserInfo(null);
        }
    }

    /** The import entries read what they open (本地文档, 微信文档, …); no text spells its own or its row's id. */
    @Test
    public void importEntriesReadTheirWordsNotTheirIds() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        SelectZipActivity activity = Robolectric.buildActivity(SelectZipActivity.class).setup().get();
        ViewGroup local = activity.findViewById(R.id.ll_local_import);
        // The first child of the local-import row holds its label.
        assertEquals("本地文档", ((TextView) local.getChildAt(0)).getText().toString());
        assertNoIdWord(activity.getWindow().getDecorView());
    }

    /** In the archive's file list, a tap on a file's name picks that file (打印 then goes on with it). */
    @Test
    public void tapOnAFileNamePicksTheFile() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        File zip = new File(app.getCacheDir(), "two.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("notes".getBytes(StandardCharsets.UTF_8));
        }
        SelectZipFileActivity activity = Robolectric.buildActivity(SelectZipFileActivity.class,
                new Intent(app, SelectZipFileActivity.class).putExtra("filePath", zip.getPath())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls up to 10000 ms every 100 ms until a row's name exists and the list has no pending
        // layout, so the coordinates read next are current.
        waitFor(() -> list.findViewById(R.id.tv_file_name) != null && !list.isLayoutRequested(), 10000, 100); // the archive unzipped and listed
        View name = list.findViewById(R.id.tv_file_name); // a row's name, not the screen's own tv_file_name
        int[] at = new int[2];
        // Window coordinates match what the decor view's touch dispatch expects.
        name.getLocationInWindow(at);
        // The touch lands at the centre of the name view.
        float x = at[0] + name.getWidth() / 2f, y = at[1] + name.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView(); // a finger on the name
        // A down and an up 50 ms later at the same point make a tap through normal touch dispatch.
        // Unlike performClick, this also exercises any view between the name and its row that
        // handles touches.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // tvBottom is selected once a file has been picked.
        assertTrue(activity.findViewById(R.id.tvBottom).isSelected());
    }

    private static void assertNoIdWord(View view) {
        if (view instanceof TextView) {
            // Spaces are removed and case lowered so the label has the same form as the id it is
            // compared with.
            String text = ((TextView) view).getText().toString().replace(" ", "").toLowerCase();
            // The parent is checked too, so a label inside a row named after that label also
            // fails.
            for (View v : new View[]{view, (View) view.getParent()}) {
                // Labels of two characters or fewer are skipped; id >>> 24 is the resource package
                // byte, and only ids with 0x7f there have their entry names looked up.
                if (text.length() > 2 && v.getId() >>> 24 == 0x7f) { // the app's own ids
                    // Underscores are dropped, so an id ll_local_doc becomes lllocaldoc, and a
                    // label reading "Local Doc" (localdoc) would fail endsWith.
                    String id = v.getResources().getResourceEntryName(v.getId()).replace("_", "").toLowerCase();
                    assertFalse(text + " spells " + id, id.endsWith(text));
                }
            }
        }
        if (view instanceof ViewGroup) {
            // The check recurses into every child, so the whole window tree is covered.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertNoIdWord(((ViewGroup) view).getChildAt(i));
        }
    }
}
