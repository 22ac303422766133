/*
 * Drives the launched app through AppStart steps that push native routes, as the Dart side would,
 * and checks what reaches Flutter, the backend or the screen. Each test opens a LocalServer in
 * try-with-resources, so backend requests have somewhere to go and answers can be set before
 * launch. started() gives each test a fresh launched AppStart, and printed() captures System.out
 * while steps run, because events sent to Flutter are observed only as printed lines. popupIn()
 * walks the view tree. signOut runs after each test so that a user set on the UserManager
 * singleton does not carry into the next test.
 */
package com.talralio.apartmentsabc.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.dialog.CustomAddCustomerServicePopup;
import com.talralio.common.bean.user.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import unnamed.JsonUtils;
import unnamed.UserManager;

/** What the home page does for the Dart side's native routes and events, from the app's start. */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeRouteJobsTest {
    @After
    public void signOut() {
        // Both the user info and the stored user data are cleared, because
        // acceptedIdentityIsNotAskedAgain puts a signed-in user on the singleton.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().clearUserData();
    }

    /** The steps' output: what goes to Flutter is printed there. */
    private static String printed(AppStart start, String... steps) {
        // The old stream is kept so it can be put back; the "to Flutter:" lines are only seen
        // through what is printed.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on so that each println is in the buffer before toString reads it.
        System.setOut(new PrintStream(out, true));
        try {
            for (String step : steps) {
                start.step(step);
            }
        } finally {
            // This runs in finally, so a step that throws still leaves System.out restored for
            // later tests and for JUnit's own output.
            System.setOut(old);
        }
        // All captured text is returned, including unrelated prints, so callers use contains or
        // matches rather than equality.
        return out.toString();
    }

    private static AppStart started() {
        // A new AppStart is made for each test, and launch must run before any step is given to
        // it.
        AppStart start = new AppStart();
        start.launch();
        return start;
    }

    /** A VIP purchase with Alipay data goes to Alipay (its stand-in answers unpaid) and Flutter gets that result. */
    @Test
    public void svipBuyWithAlipayDataEndsUnpaidAtAlipay() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppStart start = started();
            // payCallBack is itself a JSON string inside the JSON arguments, hence the double
            // escaping; the wait gives the payment result time to come back before the output is
            // read.
            String out = printed(start, "route SVIPBuy {\"buyType\":1,\"payCallBack\":\"{\\\"sing\\\":\\\"app_id=1\\\"}\"}", "wait 500");
            // The captured output is passed as the failure message, so a failing run shows
            // everything that was printed.
            assertTrue(out, out.contains("to Flutter: event aiPaperPayResult {result=0}"));
        }
    }

    /** The Dart side asking for the connected state gets it (no printer: status 0). */
    @Test
    public void newConnectedStateGoesToFlutter() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppStart start = started();
            String out = printed(start, "route getNewConnectedState {}");
            // (?s) lets .* cross line breaks, and [^}]* keeps status=0 inside the same
            // connectResult map, so a status in another printed event cannot satisfy the match.
            assertTrue(out, out.matches("(?s).*to Flutter: event connectResult \\{[^}]*status=0.*"));
        }
    }

    /** The customer-service popup shows the QR that the backend names (basic/customer). */
    @Test
    public void customerServicePopupShowsTheBackendsQr() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The answer is registered before launch so that the first basic/customer request
            // already receives it.
            server.answer("/public/api/basic/customer", "{\"status\":1,\"data\":{\"service_qrcode\":\"http://127.0.0.1/kefu.png\"}}");
            AppStart start = started();
            start.step("route addCustomerWeChat {}");
            // await returns the request once the server has seen it; null means the route never
            // asked the backend.
            assertNotNull(server.await("basic/customer"));
            // The wait after the request lets the response be applied and the popup be shown
            // before the view tree is searched.
            start.step("wait 500");
            // The popup is looked up by type under the top activity's decor view instead of by id.
            CustomAddCustomerServicePopup popup = popupIn(start.top().getWindow().getDecorView());
            // The test checks the URL the popup holds, read by reflection, rather than any image
            // loaded from it.
            assertEquals("http://127.0.0.1/kefu.png", ReflectionHelpers.getField(popup, "mServiceQrcode"));
        }
    }

    /**
     * Depth-first search that checks the view itself before its children, returns the first match
     * in child order, and returns null when the tree holds no popup.
     */
    private static CustomAddCustomerServicePopup popupIn(View view) {
        if (view instanceof CustomAddCustomerServicePopup) return (CustomAddCustomerServicePopup) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CustomAddCustomerServicePopup found = popupIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An identity chosen and accepted by the backend is not asked again at the same version. */
    @Test
    public void acceptedIdentityIsNotAskedAgain() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Both backend calls are answered with status 1: login/info with app_version 1.0 and
            // children/role with an empty data object.
            server.answer("/public/api/login/info", "{\"status\":1,\"data\":{\"app_version\":\"1.0\"}}");
            server.answer("/public/member/children/role", "{\"status\":1,\"data\":{}}");
            AppStart start = started();
            // The user is set directly on UserManager with an id, token and group_id; signOut
            // clears it afterwards.
            UserManager.getInstance().setUserInfo(JsonUtils.fromJson(
                    "{\"id\":\"42\",\"token\":\"t42\",\"phone\":\"13800000000\",\"group_id\":1,\"app_version\":\"7.1.6\"}", UserInfo.class));
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_JUMP_TO_PARENT_PAGE")); // as the parent page entry posts it
            // Polls at most 20 times at 200 ms, about 4 s in all, and stops as soon as ll_mode_1
            // appears.
            for (int i = 0; i < 20 && start.find("ll_mode_1") == null; i++) {
                start.step("wait 200"); // the login info, then the identity dialog
            }
            assertNotNull(start.find("ll_mode_1"));
            // Picking the first mode and confirming is what sends the children/role request
            // awaited below.
            start.step("tap ll_mode_1");
            start.step("tap tv_confirm");
            assertNotNull(server.await("children/role"));
            start.step("wait 500");
            // A second post re-enters the parent page after the identity was accepted.
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_JUMP_TO_PARENT_PAGE"));
            // The login/info request shows that the second entry ran its check.
            assertNotNull(server.await("login/info") );
            start.step("wait 2000");
            // Two seconds after that check, ll_mode_1 is still absent, so the dialog was not shown
            // again.
            assertNull(start.find("ll_mode_1"));
        }
    }

    /** Sharing the course table, a look at the missing template keeps the course image for the content mode. */
    @Test
    public void courseShareKeepsTheCourseImageAfterTheMissingTemplate() throws Exception {
        try (LocalServer server = new LocalServer()) {
            AppStart start = started();
            // A 60x40 PNG has a size of its own, so the bitmap shown later can be told apart from
            // any other image.
            File course = File.createTempFile("course", ".png");
            try (FileOutputStream out = new FileOutputStream(course)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // courseTempPath names the course path plus ".missing", a file that is never created,
            // so the template cannot be loaded.
            start.step("route courseShare {\"shareContent\":\"{\\\"coursePath\\\":\\\"" + course.getPath()
                    + "\\\",\\\"courseTempPath\\\":\\\"" + course.getPath() + ".missing\\\"}\"}");
            // Switching to the module view makes the page try the missing template before it
            // switches back to content.
            start.step("tap tv_chg_course_module");
            start.step("tap tv_chg_course_content");
            Bitmap shown = ((BitmapDrawable) ((ImageView) start.find("iv_course_module")).getDrawable()).getBitmap();
            // 60 by 40 matches the file written above, so the course image was kept.
            assertEquals(60, shown.getWidth());
            assertEquals(40, shown.getHeight());
        }
    }
}
