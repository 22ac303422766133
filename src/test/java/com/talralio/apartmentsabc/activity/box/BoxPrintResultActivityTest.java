/*
 * Checks that the print result screen, given a document job, calls check_new_iot_support, sends
 * the job to print_document and records the print exactly once with the code from the print
 * answer. Three answers are registered and the screen is built with the job as an extra. The main
 * looper is then pumped in rounds so each call's callback can start the next call.
 */
package com.talralio.apartmentsabc.activity.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.box.DocPrintNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BoxPrintResultActivityTest {
    /** A cloud-box print sends the document job for the box, then records that print once. */
    @Test
    public void printIsSentToTheBoxAndRecordedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // The job is for one box with one file, id 31 and two copies, and the print body must
        // carry all three values.
        DocPrintNewBean.DataBean job = new DocPrintNewBean.DataBean();
        job.setImei("860000000000456");
        DocPrintNewBean.DataBean.ParamsBean file = new DocPrintNewBean.DataBean.ParamsBean();
        file.setFileId(31);
        file.setCopies(2);
        job.setParams(Collections.singletonList(file));
        try (LocalServer server = new LocalServer()) {
            server.answer("/openapi/check_new_iot_support", "{\"status\":1}");
            // Here data is a JSON string inside the JSON and holds print_code P-1, which the
            // record call must pass on.
            server.answer("/openapi/print_document", "{\"status\":1,\"data\":\"{\\\"print_code\\\":\\\"P-1\\\"}\"}");
            server.answer("/openapi/record_print", "{\"status\":1}");
            Robolectric.buildActivity(BoxPrintResultActivity.class,
                    new Intent(app, BoxPrintResultActivity.class).putExtra("box_doc_print_bean", job)).setup();
            // Six rounds of 250 ms give about 1.5 s for the chain of three calls.
            for (int i = 0; i < 6; i++) { // answers come back on OkGo's threads; each next call starts from the main thread
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idle();
            }
            LocalServer.Request print = server.await("/print_document");
            assertNotNull(print);
            String body = URLDecoder.decode(print.body, StandardCharsets.UTF_8.name());
            assertTrue(body, body.contains("\"imei\":\"860000000000456\"") && body.contains("\"fileId\":31") && body.contains("\"copies\":2"));
            // Counting every request to record_print catches a second record that await alone
            // would miss.
            long records = server.requests.stream().filter(r -> r.line.contains("/record_print")).count();
            assertEquals(1, records);
            assertTrue(server.await("/record_print").body.contains("print_code=P-1"));
        }
    }
}
