/*
 * Drives the electronic-invoice screen under Robolectric in two flows. The first starts it with a
 * task id against a LocalServer and checks that the id reaches the document-path request. It then
 * switches tab and checks that the import button launches a content picker limited to PDF. The
 * second stores a printer mode, a saved printer and a cloud user in PreferenceStore, and writes a
 * tiny PDF into the cache. It then feeds that file's Uri back as the picker result and expects a
 * Flutter preview route carrying the file, the printer's address and an invoice data source.
 */
package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.sp.SPKey;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import unnamed.PreferenceStore;

/** Electronic invoice print — back from WeChat the task's document is fetched; "local document" opens a PDF picker. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceActivityTest {
    @Test
    public void wechatTaskIsFetchedAndLocalDocumentOpensPdfPicker() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // The server is opened before the activity is built so the request sent during setup
        // reaches it; try-with-resources closes it even when an assertion fails.
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectronicInvoiceActivity.class)
                    .putExtra("taskId", "task42");
            ElectronicInvoiceActivity activity = Robolectric.buildActivity(ElectronicInvoiceActivity.class, intent).setup().get();
            // Idling runs the main-thread work posted during setup; await then blocks until the
            // server has recorded a request on that path.
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request request = server.await("/hp/get_document_path");
            assertNotNull(request);
            // The body doubles as the failure message, so a mismatch shows what was actually sent.
            assertTrue(request.body, request.body.contains("task42"));

            ((SlidingTabLayout) activity.findViewById(R.id.fragment_hp_sliding_tab)).getTitleView(0).performClick(); // to the "本地" tab
            // The import button is looked up inside the fragment at adapter position 0, so the
            // search is scoped to that page's view rather than the whole activity.
            ViewPager pager = activity.findViewById(R.id.fragment_hp_view_pager);
            ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                    .findViewById(R.id.tv_import_right).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
            // getNextStartedActivity removes the intent it returns, so a second call would give
            // the next one or null.
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            // Only the first entry of the MIME-type array is checked.
            assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        }
    }

    /** A local invoice PDF picked on the 本地 tab opens the HP preview as an invoice, at the kept HP printer. */
    @Test
    public void pickedInvoicePdfOpensTheHpPreviewAtTheKeptPrinter() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // The Flutter setup must happen before the picked file is handled, because the expected
        // result is a FlutterBoostActivity intent.
        app.setupFlutterBoost(false, null); // as LoadingActivity does after consent
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 8); // the HP printer's mode, as its connect sets it
        DevInfo printer = new DevInfo();
        printer.setName("HP_DeskJet_2700_A1B2");
        printer.setAddress("192.168.1.20");
        PreferenceStore.saveObject(app, "KEY_HP_DEVICE_INFO", printer);
        BindUserEntity user = new BindUserEntity(); // the print-cloud user that an earlier import fetched
        user.setEngi_uuid(10001);
        PreferenceStore.saveObject(app, "boxUserInfo", user);
        File invoice = new File(app.getCacheDir(), "invoice-42.pdf");
        // Only a header line and an end marker are written; the checks need the handed-on path to
        // be a real file, not a renderable PDF.
        Files.write(invoice.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));

        // Built without a taskId extra, unlike the first test, so no server is needed here.
        ElectronicInvoiceActivity activity = Robolectric.buildActivity(ElectronicInvoiceActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.fragment_hp_view_pager);
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.tv_import_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers RESULT_OK with this file Uri to the activity as though the picker
        // had returned it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(invoice)));
        shadowOf(Looper.getMainLooper()).idle();

        // The preview start is read from the application shadow, where the Flutter route's start
        // is recorded, not from the activity's.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("hpPreviewPage", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Map<?, ?> params = (Map<?, ?>) page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        // filePath only has to name an existing file, not equal the picked path, so a copy made by
        // the screen still passes.
        assertTrue(String.valueOf(params.get("filePath")), new File(String.valueOf(params.get("filePath"))).isFile());
        assertEquals("192.168.1.20", params.get("ip"));
        assertEquals("invoice", params.get("dataSource"));
    }
}
