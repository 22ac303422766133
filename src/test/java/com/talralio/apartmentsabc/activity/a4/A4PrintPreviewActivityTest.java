/*
 * Four tests cover the A4 preview screen and its popups. The first taps the plus button once and
 * checks the two values stored for the print report. The second serves a one-page PDF and fake
 * cloud answers from a LocalServer, then follows print through the upload, the job creation with
 * the stored printer's serial, the saved record and the page send. The third uses the test printer
 * in a temporary folder with a two-page PDF and checks which popup buttons show after the first
 * page. The fourth shows the paper error popup on its own and checks the paper type it reports and
 * stores.
 */
package com.talralio.apartmentsabc.activity.a4;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.sp.SPKey;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.Popups;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class A4PrintPreviewActivityTest {
    /**
     * Holds the two-page PDF and the job files the test printer writes; a new folder is made for
     * each test.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    /** The A4 preview's print takes the copies the user set and records them for the print report. */
    @Test
    public void printRecordsTheChosenCopies() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // Only a name, a type, an empty preview link and edit model 62 are passed in.
        Intent intent = new Intent(app, A4PrintPreviewActivity.class)
                .putExtra("a4_print_file_name", "notes.pdf").putExtra("a4_print_file_type", "pdf")
                .putExtra("box_preview_ulr", "").putExtra("editModel", 62);
        ActivityController<A4PrintPreviewActivity> preview = Robolectric.buildActivity(A4PrintPreviewActivity.class, intent).setup();
        A4PrintPreviewActivity activity = preview.get();
        // Runs the posts queued during setup before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        // One tap on the plus; the stored copies must then read 2.
        activity.findViewById(R.id.img_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Advances Robolectric's clock by a second between the two taps.
        SystemClock.sleep(1000);
        activity.findViewById(R.id.tv_print).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        // Both values are read back with 0 as the fallback, so a missing write fails the check.
        assertEquals(2, PreferenceStore.getInt(app, "KEY_NAME_A4_BEHAVE_PRI_NUM", 0));
        assertEquals(2, PreferenceStore.getInt(app, "KEY_NAME_A4_BEHAVE_FT_ID", 0));
        preview.destroy(); // off the event bus, as the screen leaves it
    }

    /** A picked PDF shows in the A4 preview, and print sends it to the bound Wi-Fi A4 printer as a cloud job
     * that the history keeps, and the page follows as a picture. */
    @Test
    public void pdfPrintsOnTheWifiPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // Saved in the app's files folder, whose path is passed to the screen below.
        File pdf = new File(app.getFilesDir(), "homework.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A4));
            doc.save(pdf);
        }
        DevInfo printer = new DevInfo(); // what binding the printer stores (DeviceAll6ActivityTest)
        printer.setSn("P40W77");
        // The serial stored here is what the job body below must carry.
        PreferenceStore.putObject(app, "KEY_A4_WIFI_DEVICE_INFO", printer);
        BindUserEntity cloudUser = new BindUserEntity(); // the print-cloud token that signing in stores
        cloudUser.setEngi_token_new("t1");
        PreferenceStore.putObject(app, "boxUserInfo", cloudUser);
        try (LocalServer server = new LocalServer()) {
            // The device-info and job answers carry their data as a JSON string inside JSON, which
            // is why the escapes are doubled.
            server.answer("/openapi/v1/a40/device_info", "{\"code\":200,\"data\":\"{\\\"online\\\":true}\"}")
                    .answer("/public/api/file/upload", "{\"status\":1,\"code\":2000000,\"data\":{\"uri\":\"http://127.0.0.1:8089/f/homework.pdf\",\"name\":\"homework.pdf\"}}")
                    .answer("/openapi/v1/a40/create_business_num", "{\"code\":200,\"data\":\"{\\\"businessSerialNum\\\":\\\"B7\\\"}\"}");
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // Arguments follow DocPrintFragment's call, with the PDF's path as the file.
            A4PrintPreviewActivity.launch(caller, 62, true, 2, "homework.pdf", "pdf", "", 1, pdf.getPath(),
                    "a4_click_document_print", "首页-文档打印-打印", true); // as DocPrintFragment opens a picked PDF
            ActivityController<A4PrintPreviewActivity> preview = Robolectric.buildActivity(A4PrintPreviewActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup();
            A4PrintPreviewActivity activity = preview.get();
            settle(3000); // the viewer loads the document
            // The end-page label reads 1 once the one-page PDF has loaded.
            assertEquals("1", ((TextView) activity.findViewById(R.id.tv_end_page)).getText().toString());
            activity.findViewById(R.id.tv_print).performClick();
            settle(6000); // the file goes up, the job is made, then its page goes up as a picture
            // The upload is a multipart form, so the file name sits in its filename field.
            assertTrue(server.await("/file/upload").body.contains("filename=\"homework.pdf\""));
            // await returns the request made to the path, or null if none arrives, hence the
            // assertNotNull.
            LocalServer.Request job = server.await("/a40/create_business_num");
            assertNotNull(job);
            // The job pairs the stored serial with the link the upload answered; the body is the
            // failure message, so a mismatch shows it.
            assertTrue(job.body, job.body.contains("\"serialNo\":\"P40W77\"") && job.body.contains("f/homework.pdf"));
            // The print record holds the business number B7 taken from the job answer.
            assertTrue(PreferenceStore.getStringWithDefault(app, SPKey.PRINTRECORD.getKey(), "").contains("\"createBusinessNum\":\"B7\""));
            LocalServer.Request page = server.await("/a40/send_print");
            assertNotNull(page);
            // The page send must reuse B7 and carry whichPaper 1.
            assertTrue(page.body, page.body.contains("\"businessSerialNum\":\"B7\"") && page.body.contains("\"whichPaper\":1"));
            preview.destroy();
        }
    }

    /** On a Bluetooth A4 printer: the first page of two prints, and the popup offers the next page only; the
     * service error's and the two-sided paper error's buttons stay hidden. */
    @Test
    public void bluetoothPrintPopupOffersTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns the test printer on in the temporary folder, where its job files are counted.
        printerOn("printer PPG_P40W_A1B2", out.getRoot());
        PrinterHelper.getInstance().setDeviceModel(app, 3); // the A4 page
        File pdf = out.newFile("two.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A4));
            doc.addPage(new PDPage(PDRectangle.A4));
            doc.save(pdf);
        }
        // The try wraps the screen so the printer is turned off and its device info cleared even
        // when a check fails; this class has no @After.
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            A4PrintPreviewActivity.launch(caller, 62, true, 2, "two.pdf", "pdf", "", 1, pdf.getPath(),
                    "a4_click_document_print", "首页-文档打印-打印", true);
            ActivityController<A4PrintPreviewActivity> preview = Robolectric.buildActivity(A4PrintPreviewActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().visible();
            A4PrintPreviewActivity activity = preview.get();
            settle(3000);
            activity.findViewById(R.id.tv_print).performClick();
            // Polls for the first job file, with 8000 and 100 as the time limit and step.
            waitFor(() -> out.getRoot().list((dir, name) -> name.startsWith("PPG_P40W_A1B2-job")).length == 1, 8000, 100); // page one prints
            settle(1000);
            // The popup is read from the screen through a static accessor.
            CustomA4PrintPopup popup = A4PrintPreviewActivity.getCustomA4PrintPopup(activity);
            assertTrue(popup.findViewById(R.id.tv_cancel).isShown());
            // The cancel button is the one relabelled to offer the next page.
            assertEquals("打印下一页", ((TextView) popup.findViewById(R.id.tv_cancel)).getText().toString());
            // These four buttons belong to the service error and the two-sided paper error; the
            // resource name is the failure message, so the one shown is named.
            for (int id : new int[]{R.id.tv_cancel_print, R.id.tv_continue_print, R.id.tv_leftBtn, R.id.tv_desBtn}) {
                assertFalse(popup.getResources().getResourceEntryName(id), popup.findViewById(id).isShown());
            }
            preview.pause().stop().destroy();
        } finally {
            printerOff();
            // Cleared so later tests start with no printer set.
            PrintManager2.getInstance().devInfo = null;
        }
    }

    /** After a paper error on an A40 printer, picking black-mark paper and sure stores and reports black-mark paper (3). */
    @Test
    public void paperErrorTipTakesBlackMarkPaper() {
        // A bare AppCompatActivity hosts the popup.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // -9 is a marker the callback overwrites; if the callback never runs, the check below
        // fails on it.
        int[] chosen = {-9};
        CustomA40PaperErrorTipPopup popup = new CustomA40PaperErrorTipPopup(host, new DevInfo(), new OnItemClickListener() {
            @Override
            public void onItemClick(boolean sure, int paperType) {
                chosen[0] = paperType;
            }
        });
        // Cancel is turned off for the shown popup.
        new Popups.PopupBuilder(host).setCancelable(Boolean.FALSE).setCustomView(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks black-mark paper first; sure then confirms that choice.
        popup.findViewById(R.id.mLlBlackPaper).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        popup.findViewById(R.id.mTvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, chosen[0]);
        // The stored choice sits under the CHROMA key with "47" appended, read with -1 as the
        // fallback so a missing write fails.
        assertEquals(3, PreferenceStore.getInt(host, SPKey.CHROMA.getKey() + "47", -1));
    }
}
