/*
 * Pushes native routes through FlutterBoost's delegate after setupFlutterBoost, as the Dart side
 * would, and checks what follows: a chooser wrapping an ACTION_SEND with a content URI, a success
 * toast after an image share, and a closed loading dialog when print data is not a list. Each test
 * first builds and sets up a plain Activity so the route has a current activity to work from.
 * Asynchronous results are polled with waitFor or drained by idling the main looper.
 */
package com.talralio.apartmentsabc.flutter;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** A Flutter page's shares: to the system share sheet, and to WeChat where WeChat is installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    @Test
    public void systemShareOffersTheFileToOtherApps() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // FlutterBoost must be set up before instance().getPlugin() is used below.
        app.setupFlutterBoost(false, null);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(app.getFilesDir(), "paper.png");
        // Three bytes are enough, because this file is only offered to other apps and never
        // decoded.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // FileProvider keeps the roots of the first test's data dir; each Robolectric test has a new one.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        // Clearing the static cache makes FileProvider rebuild its roots from this test's files
        // dir; otherwise the new path would not fall under a cached root.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Map<String, Object> args = new HashMap<>();
        args.put("url", image.getPath());
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("alertSystemShare").arguments(args).build());
        // waitFor polls until a start is queued; peek leaves the intent in place for
        // getNextStartedActivity.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent itself travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme shows that the file went out through FileProvider, not as a file URI.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.toString().endsWith("/paper.png"));
    }

    @Test
    public void imageShareToWechatCompletes() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setupFlutterBoost(false, null);
        // The third-party SDKs are started as the app starts them after consent, before the WeChat
        // share runs.
        Utils.getInstance().initThirdSdk(app, app); // as after the consent
        // Reading the image is not held up waiting for a media permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat count as installed for the share.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Robolectric.buildActivity(Activity.class).setup();
        File image = new File(app.getFilesDir(), "daily.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 40x40 PNG is written, unlike the three-byte file above, so the image can be
            // decoded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> args = new HashMap<>();
        args.put("position", 0);
        args.put("path", image.getPath());
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("shareImage").arguments(args).build());
        // The test passes only once the latest toast shows the success text; waitFor decides how
        // long it polls.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paperPrintWithUnreadableQuestionsClosesItsLoading() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setupFlutterBoost(false, null);
        Robolectric.buildActivity(Activity.class).setup();
        Map<String, Object> args = new HashMap<>();
        args.put("type", "打印");
        args.put("paperName", "Unit 3");
        args.put("paperId", "7");
        // A single object where the route expects a list of questions.
        args.put("entity", "{\"id\":1}"); // one question, not a list
        // The cast gives access to the router's loadingDialog field.
        FlutterBoostRouter router = (FlutterBoostRouter) FlutterBoost.instance().getPlugin().getDelegate();
        router.pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("share").arguments(args).build());
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must exist, so it was created for this print, and must no longer be showing.
        assertTrue(router.loadingDialog != null && !router.loadingDialog.isShowing());
    }
}
