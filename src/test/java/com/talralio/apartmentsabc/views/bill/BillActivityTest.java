/*
 * Tests the bill screens against a LocalServer that answers get_bills with one canned bill.
 * Picking that bill opens EditBillActivity as a non-local bill, typed lines end up in the print
 * bitmap, and printing keeps the bill so a later TemplatesHomeActivity opens it as local. The
 * second test checks that a 60-line bill renders at least 60 rows tall. After each print tap, the
 * rasterised print is read from PrintBitmapManager's source bitmap.
 */
package com.talralio.apartmentsabc.views.bill;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.system.Bill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.PrintBitmapManager;

/**
 * NATIVE graphics mode gives the print bitmaps real pixels for the ink count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillActivityTest {
    /** A bill from the server's list opens in the editor; two typed lines print, and the bill joins the user's bills (kept over a restart). */
    @Test
    public void billFromTheListPrintsItsLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        Intent edit;
        // The server gives the bill's id as the string "7", and the test later expects localBills
        // to report 7 as a number.
        String cloud = "{\"status\":1,\"data\":[{\"id\":\"7\",\"img_url\":\"b7.png\",\"middle_img\":\"m7.png\",\"text_l_px\":20,\"text_r_px\":20}]}";
        // The server is closed as soon as the editor intent has been captured.
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_bills", cloud);
            BillActivity list = Robolectric.buildActivity(BillActivity.class, new Intent(app, BillActivity.class)).setup().visible().get();
            RecyclerView bills = list.findViewById(R.id.rv_bill);
            // The list fills asynchronously. waitFor retries until the fetched bill is both in the
            // adapter and laid out as a child, so getChildAt(0) exists.
            waitFor(() -> bills.getAdapter().getItemCount() > 0 && bills.getChildCount() > 0, 3000, 100);
            bills.getChildAt(0).performClick();
            edit = shadowOf(list).getNextStartedActivity();
        }
        assertEquals(EditBillActivity.class.getName(), edit.getComponent().getClassName());
        // A default of true makes this check fail if the extra is missing altogether.
        assertFalse(edit.getBooleanExtra("local", true));

        EditBillActivity editor = Robolectric.buildActivity(EditBillActivity.class, edit).setup().visible().get();
        // Each line is typed and then added with tv_add, so the same field is reused for the next
        // line.
        for (String line : new String[]{"Rent 1200", "Power 80"}) {
            ((EditText) editor.findViewById(R.id.et_content)).setText(line);
            editor.findViewById(R.id.tv_add).performClick();
        }
        // idleFor one second runs delayed main-looper work as well as work already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.tv_print).performClick();
        assertEquals(PrintActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap printed = PrintBitmapManager.getInstance().getSourceBitmap();
        // Counts opaque pixels with a low red channel. More than 40 shows the typed lines reached
        // the bitmap.
        int ink = ink(printed, c -> Color.alpha(c) > 200 && Color.red(c) < 90);
        assertTrue("lines on the print: " + ink, ink > 40);
        // Printing is expected to have kept the bill locally, first in the list, under the
        // server's id.
        assertEquals(7, EditBillActivity.localBills(app).get(0).getId());

        // Next start: 模版打印's bill list reads the kept bills back from their JSON in the prefs; 编辑 opens the bill as kept.
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/get_bills", cloud);
            TemplatesHomeActivity home = Robolectric.buildActivity(TemplatesHomeActivity.class).setup().visible().get();
            RecyclerView rows = home.findViewById(R.id.recyclerView);
            waitFor(() -> rows.getChildCount() > 0, 3000, 100);
            rows.getChildAt(0).findViewById(R.id.edit).performClick();
            edit = shadowOf(home).getNextStartedActivity();
        }
        // A default of false makes a missing extra fail. True marks the bill as opened from the
        // kept copy.
        assertTrue(edit.getBooleanExtra("local", false));
        assertFalse(Robolectric.buildActivity(EditBillActivity.class, edit).setup().get().isFinishing()); // it has the bill
    }

    /** A bill with more lines than the screen shows prints down to its last line. */
    @Test
    public void longBillPrintsEveryLine() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true);
        // Only id and middle_img come from JSON; the bill's other fields keep whatever the class
        // gives them.
        Bill bill = new Gson().fromJson("{\"id\":8,\"middle_img\":\"m8.png\"}", Bill.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBillActivity.class).putExtra("data", bill);
        EditBillActivity editor = Robolectric.buildActivity(EditBillActivity.class, intent).setup().visible().get();
        // Sixty lines is more than the screen shows, so some rows are never laid out.
        for (int i = 0; i < 60; i++) {
            ((EditText) editor.findViewById(R.id.et_content)).setText("Line " + i);
            editor.findViewById(R.id.tv_add).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tv_print).performClick();
        RecyclerView rows = editor.findViewById(R.id.rv_content);
        int height = PrintBitmapManager.getInstance().getSourceBitmap().getHeight();
        // The first row's height times 60 is the least the print can be if every line is drawn,
        // off-screen ones included. For example, 50 px rows need a print at least 3000 px tall.
        assertTrue("print height " + height, height >= 60 * rows.getChildAt(0).getHeight());
    }
}
