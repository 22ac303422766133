package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import static com.talralio.apartmentsabc.Settle.ink;
import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.FlutterBoost;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreePieceCanvasPrintTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** A canvas with a text, on an A4 printer over Bluetooth, goes to its print preview (not the "A4 printers only" popup), which prints it. */
    @Test
    public void canvasOnABluetoothA4PrinterPrintsThroughItsPreview() throws Exception {
        printerOn("printer PPG_P81_A1B2", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3); // the A4 family, as the picker's A4 scene leaves it
        printCanvas(app);

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertNotNull("no print preview opened", preview);
        assertEquals(A4PrintCertificatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ActivityController<A4PrintCertificatePreviewActivity> page =
                Robolectric.buildActivity(A4PrintCertificatePreviewActivity.class, preview).setup().visible();
        // the paper chosen at start builds the page off the main thread; 打印 before it is built prints nothing
        waitFor(() -> ((RecyclerView) page.get().findViewById(R.id.rcy_data)).getAdapter().getItemCount() > 0, 30000, 100);
        page.get().findViewById(2131368322).performClick(); // 打印
        settle(10000); // time for a second job to show
        waitFor(() -> out.getRoot().listFiles().length > 0, 30000, 100);
        page.pause().stop().destroy();
        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        assertEquals(1648, ImageIO.read(jobs[0]).getWidth()); // one A4 page
    }

    /** On a wrong-question printer (P21, the 错题机 family) the canvas's pages go to the label print screen, which prints them. */
    @Test
    public void canvasOnAWrongQuestionPrinterPrintsThroughTheLabelScreen() throws Exception {
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceStore.putInt(app, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 0); // the picker's 错题机
        printCanvas(app);

        Intent label = shadowOf(app).getNextStartedActivity();
        assertEquals(LabelPrintActivity.class.getName(), label.getComponent().getClassName());
        ActivityController<LabelPrintActivity> page = Robolectric.buildActivity(LabelPrintActivity.class, label).setup().visible();
        settle(2000);
        page.get().findViewById(R.id.tv_print).performClick();
        waitFor(() -> out.getRoot().listFiles().length > 0, 5000, 100);
        page.pause().stop().destroy();
        assertEquals(1, out.getRoot().listFiles().length);
        assertEquals(384, ImageIO.read(out.getRoot().listFiles()[0]).getWidth()); // the head's width, not the screen's
    }

    /** A canvas opened as the Dart side's draft box opens it (a4DraftBoxItemClick), a text put on it, then 打印. */
    private static void printCanvas(MyApplication app) throws InterruptedException {
        app.setupFlutterBoost(false, null);
        Robolectric.buildActivity(TestLogActivity.class).setup(); // the Flutter page that sends the route
        Map<String, Object> draft = new HashMap<>();
        draft.put("data", "");
        draft.put("labelName", "画布");
        draft.put("labelPaperType", 1);
        draft.put("x", 50);
        draft.put("y", 30);
        FlutterBoost.instance().getPlugin().pushNativeRoute("a4DraftBoxItemClick", draft);
        settle(500);
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<FreePieceImagePrintActivity> canvas =
                Robolectric.buildActivity(FreePieceImagePrintActivity.class, open).setup().visible();
        settle(1000);
        canvas.get().findViewById(R.id.ll_menu_item_4).performClick(); // 文字
        settle(500);
        ((EditText) canvas.get().findViewById(R.id.et_input_content)).setText("画布");
        canvas.get().findViewById(R.id.tv_input_confirm).performClick();
        settle(1000);
        // The text is drawn once, by its sticker: the canvas (what the screen shows and the print draws) has no ink beyond its sticker layer's
        int ink = darkPixels(canvas.get().findViewById(R.id.sticker_view));
        assertTrue("the sticker draws no text", ink > 0);
        assertEquals(ink, darkPixels(canvas.get().findViewById(R.id.fl_canvas)));
        canvas.get().findViewById(R.id.ll_menu_print).performClick(); // 打印
        settle(2000);
        shadowOf(Looper.getMainLooper()).idle();
        canvas.pause().stop().destroy(); // off the event bus
    }

    private static int darkPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return ink(bitmap, c -> Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) < 128); // black ink, not the coloured cursor and handles
    }
}
