/*
 * Two tests of the shop web screen. The first starts it directly with a URL and title extra and
 * checks the title view and the web view's current URL. The second starts the A4 print preview
 * against a local server that answers the shop-link request, taps its shopping button, and checks
 * that the started intent carries the served link with its HTML quote entities turned into
 * quotation marks.
 */
package com.talralio.apartmentsabc.pay;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.tencent.smtt.sdk.WebView;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shop opens the given shop page in its browser under its title. */
@RunWith(RobolectricTestRunner.class)
public class YouZanShopActivityTest {
    @Test
    public void shopPageLoadsUnderItsTitle() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, YouZanShopActivity.class)
                .putExtra("webview_url", "http://127.0.0.1/shop/home").putExtra("title", "全部商品");
        YouZanShopActivity activity = Robolectric.buildActivity(YouZanShopActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, so the title and the load request are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部商品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView browser = activity.findViewById(R.id.web_view_you_zhan);
        assertEquals("http://127.0.0.1/shop/home", browser.getUrl());
    }

    /** From the A4 preview's shop button: the link that the server gives opens, its &quot; read as a quote. */
    @Test
    public void a4PreviewShopButtonOpensTheGivenLink() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The served shop_uri has &quot; entities around pen; the expected webview_url below
            // has plain quotes, so q=&quot;pen&quot; must arrive as q="pen".
            server.answer("/public/shop/uri/index", "{\"status\":1,\"data\":{\"shop_uri\":\"http://127.0.0.1/shop/home?q=&quot;pen&quot;\"}}");
            Intent intent = new Intent(app, A4PrintPreviewActivity.class)
                    .putExtra("a4_print_file_name", "notes.pdf").putExtra("a4_print_file_type", "pdf")
                    .putExtra("box_preview_ulr", "").putExtra("editModel", 62);
            ActivityController<A4PrintPreviewActivity> preview = Robolectric.buildActivity(A4PrintPreviewActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            preview.get().findViewById(R.id.img_self_sel_shopping).performClick();
            // The link comes from a network reply, so the test polls every 100 ms for up to 5000
            // ms until an intent is started; peek leaves that intent queued for the read below.
            waitFor(() -> shadowOf(preview.get()).peekNextStartedActivity() != null, 5000, 100);
            assertEquals("http://127.0.0.1/shop/home?q=\"pen\"", shadowOf(preview.get()).getNextStartedActivity().getStringExtra("webview_url"));
            // The preview is destroyed inside the try, so the activity ends while the local server
            // is still open.
            preview.destroy();
        }
    }
}
