/*
 * Tests the photo print web screen against a LocalServer that answers the membership query. The
 * first test checks that a non-member answer makes the WebView load the photo page with isVip=0.
 * The second also serves one small image and calls the screen's JavaScript bridge with a photoList
 * message naming it. It checks that the call returns quickly and that a Flutter preview route is
 * later started with the image in its images parameter. A watchdog thread interrupts the test
 * thread after five seconds, so a blocking download cannot hang the run.
 */
package com.talralio.apartmentsabc.activity.hp;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import unnamed.PreferenceStore;

/** ID photo print — the photo page opens in the non-member variant when the server reports no super membership. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPrintActivityTest {
    @Test
    public void nonMemberGetsTheNonMemberPhotoPage() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // Only is_super_vip is given, set to 0, and the expected URL carries isVip=0.
            server.answer("/public/v2/member", "{\"status\":1,\"data\":{\"is_super_vip\":0}}");
            PhotoPrintActivity activity = Robolectric.buildActivity(PhotoPrintActivity.class).setup().get();
            WebView page = activity.findViewById(R.id.webview);
            // The page URL is not set right after setup, so the test polls until the WebView has
            // loaded something.
            waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            assertEquals("https://print.example/hc/index.html#/photoIndex2?isVip=0&type=2", shadowOf(page).getLastLoadedUrl());
        }
    }

    /**
     * The page's photo list (type photoList) is downloaded and opens the HP photo preview; the page's call
     * returns at once on the UI thread, which delivers the downloads.
     */
    @Test
    public void photoListFromThePageOpensTheHpPreviewWithoutHoldingTheUiThread() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 8); // the HP printer chosen
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/v2/member", "{\"status\":1,\"data\":{\"is_super_vip\":0}}");
            // The image body is four raw bytes; the checks look only at the name p1.jpg in the
            // preview's images.
            server.answer("/photo/p1.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            PhotoPrintActivity activity = Robolectric.buildActivity(PhotoPrintActivity.class).setup().get();
            WebView page = activity.findViewById(R.id.webview);
            waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            // The watchdog keeps a reference to the test thread so that it can interrupt it; its
            // five seconds match the limit asserted after the call.
            Thread ui = Thread.currentThread();
            Thread watchdog = new Thread(() -> {
                try {
                    Thread.sleep(5000);
                    ui.interrupt(); // frees a UI thread that waits for a download
                } catch (InterruptedException returned) {
                }
            });
            watchdog.start();
            long start = System.currentTimeMillis();
            // The image URL is built from the apiUrls.local system property, with a local default,
            // so the download is served by the same LocalServer.
            activity.jsCallAndroid("{\"type\":\"photoList\",\"mm\":\"102*152\",\"imgs\":[\""
                    + System.getProperty("apiUrls.local", "http://127.0.0.1:8089") + "/photo/p1.jpg\"]}");
            // held is how long jsCallAndroid kept the calling thread; a download done in the call
            // would push it toward the watchdog's five seconds.
            long held = System.currentTimeMillis() - start;
            // The watchdog is stopped and joined before any further waits, so it cannot interrupt
            // them.
            watchdog.interrupt();
            watchdog.join();
            // Thread.interrupted clears any interrupt the watchdog already delivered, so the later
            // waitFor is not cut short.
            Thread.interrupted();
            assertTrue("the UI thread was held " + held + " ms", held < 5000);
            // The preview starts only after the download finishes, so the test polls the
            // application's started activities.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent preview = shadowOf(app).getNextStartedActivity();
            assertEquals("hpPreviewPage", preview.getStringExtra(FlutterBoostActivity.EXTRA_URL));
            // images is read as a String and checked only for containing the file name.
            String images = (String) ((Map<?, ?>) preview.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM)).get("images");
            assertTrue(images, images.contains("p1.jpg"));
        }
    }
}
