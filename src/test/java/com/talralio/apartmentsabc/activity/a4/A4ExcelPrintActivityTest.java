/*
 * Checks two paths through the Excel print screen under Robolectric. The first builds a 160-by-40
 * grid PDF, serves it from a throwaway local HTTP server, and starts the screen through its launch
 * helper. It then waits for the downloaded copy to load, taps print, and counts the job files the
 * test printer writes into a temporary folder. The second answers the shop's coupon request with a
 * link holding HTML-escaped quotes and checks that the web screen gets the unescaped link. The
 * printer set by printerOn and PrintManager2's device info are shared static state, so the @After
 * method clears them after every test.
 */
package com.talralio.apartmentsabc.activity.a4;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** A spreadsheet's PDF from the print cloud opens on the Excel print screen (shown, then its download), and prints on the A4 printer. */
@RunWith(RobolectricTestRunner.class)
public class A4ExcelPrintActivityTest {
    /**
     * Receives the PDF and the printer's job files; JUnit makes a fresh folder for each test, so
     * the job count starts from an empty folder.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        // Runs after both tests, including the one that never turned a printer on.
        printerOff();
        // Cleared so the next test does not find this test's printer still set.
        PrintManager2.getInstance().devInfo = null;
    }

    @Test
    public void convertedSpreadsheetPrints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The final assertion counts files in this folder named after this printer with a "-job"
        // suffix.
        printerOn("printer PPG_P40W_A1B2", out.getRoot());
        PrinterHelper.getInstance().setDeviceModel(app, 3); // the A4 page
        // Created inside the temporary folder, so it goes away with the job files.
        File pdf = out.newFile("scores.pdf"); // what the cloud's conversion of scores.xlsx answers
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            // The grid spans 40 × 14 = 560 points across from x = 20 and 160 × 5 = 800 points down
            // from y = 20, ending at 580 by 820, inside the 595 by 842 point A4 page.
            try (PDPageContentStream cells = new PDPageContentStream(doc, page)) { // a sheet's table, a page of cells
                for (int row = 0; row < 160; row++) {
                    for (int column = 0; column < 40; column++) {
                        cells.addRect(20 + column * 14, 20 + row * 5, 14, 5);
                    }
                }
                // One stroke draws all 6,400 rectangles added above.
                cells.stroke();
            }
            doc.save(pdf);
        }
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same answer: status 200 with the PDF's exact length, then its bytes.
        cloud.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, pdf.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(pdf.toPath(), body);
            }
        });
        cloud.start();
        try {
            // A plain activity stands in as the caller, so the launch helper's intent can be read
            // back from it rather than started.
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            A4ExcelPrintActivity.launch(list, 1, "scores", "xls", "", 1, "http://127.0.0.1:" + cloud.getAddress().getPort() + "/scores.pdf",
                    "a4_click_document_print", true, true); // as DocPrintFragment opens an uploaded spreadsheet
            // Besides setup(), visible() also shows the screen's window before the print tap.
            ActivityController<A4ExcelPrintActivity> screen = Robolectric.buildActivity(A4ExcelPrintActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().visible();
            A4ExcelPrintActivity activity = screen.get();
            // Polls until the screen's core is set; tapping print before that would race the
            // download.
            waitFor(() -> A4ExcelPrintActivity.getMuPDFCore(activity) != null); // the downloaded copy replaced the shown one
            activity.findViewById(R.id.mTvPrint).performClick();
            // Lets the print work run before the folder is read.
            settle(6000);
            assertEquals(1, out.getRoot().list((dir, name) -> name.startsWith("PPG_P40W_A1B2-job")).length); // jobs are numbered across the run
            screen.pause().stop().destroy(); // the screen leaves the event bus
        } finally {
            // Stops the server even when an assertion above fails, so its port and thread do not
            // outlive the test.
            cloud.stop(0);
        }
    }

    /** The red-packet link that the shop answers may hold an escaped quote: the shop opens with it. */
    @Test
    public void redPacketShopLinkWithQuoteOpens() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // The link's quotes arrive as &quot; entities inside the JSON, and the assertion below
            // expects them turned back into plain quotes.
            server.answer("/public/shop/youzan/sendCoupon", "{\"status\":1,\"data\":{\"shop_uri\":\"http://127.0.0.1/shop?tag=&quot;A4&quot;\"}}");
            ActivityController<A4ExcelPrintActivity> screen = Robolectric.buildActivity(A4ExcelPrintActivity.class,
                    new Intent(app, A4ExcelPrintActivity.class).putExtra("a4_print_file_name", "scores.xlsx")).setup();
            settle(1000); // the screen restores its paper choice 200 ms after its start
            while (shadowOf(app).getNextStartedActivity() != null) ; // what the screen's start opened
            screen.get().findViewById(R.id.id_7f0a126e).performClick(); // 领红包
            // Polls with peek, which leaves the start queued for the get below.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            // The web screen receives the link under the "webview_url" extra.
            assertEquals("http://127.0.0.1/shop?tag=\"A4\"", shadowOf(app).getNextStartedActivity().getStringExtra("webview_url"));
            screen.pause().stop().destroy();
        }
    }
}
