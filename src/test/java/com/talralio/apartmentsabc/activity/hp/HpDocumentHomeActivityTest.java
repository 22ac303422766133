/*
 * Tests the document home screen's entry points under Robolectric. Each test goes through start,
 * which marks privacy accepted, builds the activity and drains the main looper. It then clicks a
 * view and inspects the next started intent. tapTile lays out a RecyclerView by hand and clicks
 * the row showing a given text, for the cloud-drive and web-print tiles. The web-print test
 * continues into the web screen, loads a typed address and prints. It expects the print screen to
 * start and a source bitmap to be held by PrintBitmapManager.
 */
package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

/** The HP / cloud-box document home and the imports it starts. */
@RunWith(RobolectricTestRunner.class)
public class HpDocumentHomeActivityTest {
    private HpDocumentHomeActivity start() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // Idling after setup lets posted main-thread work finish before a test looks for views or
        // started intents.
        HpDocumentHomeActivity activity = Robolectric.buildActivity(HpDocumentHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Document home — "local document" opens the system picker for Office, PDF and text files. */
    @Test
    public void localDocumentOpensThePickerForOfficeAndPdf() {
        HpDocumentHomeActivity activity = start();
        activity.findViewById(R.id.rl_document_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Only the presence of PDF in the MIME list is asserted, not the full list or its order.
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
    }

    /** Cloud-drive import — the Baidu netdisk tile without a saved authorisation opens the sign-in page for Baidu. */
    @Test
    public void baiduTileWithoutAuthorisationOpensItsSignInPage() {
        HpDocumentHomeActivity activity = start();
        tapTile(activity, R.id.rv_devices_type, "百度网盘");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HpAuthWebActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so a missing type fails against
        // 10005.
        assertEquals(10005, next.getIntExtra("type", 0));
    }

    private static void tapTile(HpDocumentHomeActivity activity, int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying out by hand gives the list a size, so it binds and attaches rows;
        // an unlaid list has no children for findViewsWithText to search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // If no row shows the text, get(0) throws IndexOutOfBoundsException and the test fails
        // here.
        View tile = found.get(0);
        // The match is the label view inside a row; walking up to the list's direct child makes
        // the click go to the row itself rather than the label.
        while (tile.getParent() != list) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    /** Web print — the tile opens the web page screen, which loads the typed address and sends the page to print. */
    @Test
    public void webPrintLoadsTheTypedPageAndSendsItToPrint() {
        // The flag is written before start, so it is already set when the screen is built.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "KEY_NAME_WEB_PRINT_DATA", true); // web print is on
        HpDocumentHomeActivity activity = start();
        tapTile(activity, R.id.rv_small_tools, "网页打印");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        View page = web.getWindow().getDecorView(); // a phone screen's size
        // EXACTLY specs force the decor view to 1080 by 1920, so the WebView has a real size when
        // the page is later captured for printing.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        ((EditText) web.findViewById(R.id.et_url)).setText("example.org/page");
        web.findViewById(R.id.btn_add_url).performClick();
        assertEquals("https://example.org/page", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.btn_print).performClick();
        assertEquals(PrintActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // Printing leaves the captured page in the PrintBitmapManager singleton, which must not be
        // null.
        assertNotNull(PrintBitmapManager.getInstance().getSourceBitmap());
    }
}
