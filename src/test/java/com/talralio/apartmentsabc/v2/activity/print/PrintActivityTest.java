package com.talralio.apartmentsabc.v2.activity.print;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import javax.imageio.ImageIO;

import unnamed.PrintBitmapManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintActivityTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
        PrintManager2.getInstance().devInfo = null; // else the next test's device screen lists only this printer's family
    }

    /** One 600-px picture (the Dart side's one-image print) goes to a small printer at its 384-dot head's width. */
    @Test
    public void onePictureIsPrintedAtTheHeadWidth() throws Exception {
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        Application app = RuntimeEnvironment.getApplication();

        Bitmap picture = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawRect(100, 100, 500, 200, new Paint());
        PrintBitmapManager.getInstance().setPrintBitmap(picture.copy(picture.getConfig(), true), false); // as Main6Activity's one-image print
        PrintBitmapManager.getInstance().setFlyodBitmap(picture, true);
        PrintActivity screen = Robolectric.buildActivity(PrintActivity.class, new Intent(app, PrintActivity.class)
                .putExtra("flyod_type", 1).putExtra("threshold_type", 4).putExtra("editModel", 20)).setup().get();
        settle(1000);
        screen.findViewById(R.id.iv_print).performClick();
        settle(5000); // time for a second job to show
        waitFor(() -> out.getRoot().listFiles().length > 0, 30000, 100);

        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        assertEquals(384, ImageIO.read(jobs[0]).getWidth());
    }

    /** With an A4 document screen left open below (its page queued from its opening), the print screen
     * opened above it makes one job, at the tap: the picture it loads is not the lower screen's page to print. */
    @Test
    public void oneTapIsOneJobWithAnA4ScreenBelow() throws Exception {
        printerOn("printer PPG_P21_A1B2", out.getRoot());
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<A4ExcelPrintActivity> below = Robolectric.buildActivity(A4ExcelPrintActivity.class,
                new Intent(app, A4ExcelPrintActivity.class).putExtra("a4_print_file_name", "scores.xlsx")).setup();

        Bitmap picture = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawRect(100, 100, 500, 200, new Paint());
        PrintBitmapManager.getInstance().setPrintBitmap(picture.copy(picture.getConfig(), true), false); // as ocrResultPrint
        PrintBitmapManager.getInstance().setFlyodBitmap(picture, true);
        below.pause(); // as Android does when a screen opens above
        ActivityController<PrintActivity> screen = Robolectric.buildActivity(PrintActivity.class, new Intent(app, PrintActivity.class)
                .putExtra("flyod_type", 1).putExtra("threshold_type", 4).putExtra("editModel", 20)).setup();
        below.stop();
        settle(1000);
        screen.get().findViewById(R.id.iv_print).performClick();
        settle(3000);
        waitFor(() -> out.getRoot().listFiles().length > 0);
        settle(2000); // time for a second job to show
        screen.pause().stop().destroy();
        below.destroy(); // both screens leave the event bus

        assertEquals(1, out.getRoot().listFiles().length);
    }

    /** Opening the small-printer print screen with no printer connected sends the user to connect one first. */
    @Test
    public void withoutPrinterOpensDeviceConnect() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PrintActivity activity = Robolectric.buildActivity(PrintActivity.class,
                new Intent(app, PrintActivity.class).putExtra("editModel", 12)).setup().get();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceAll6Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10001, next.requestCode);
        assertTrue(next.intent.getBooleanExtra("show_isalert_pop", false));
        assertTrue(activity.isFinishing());
    }

    /** A PC20 connected for the PC20's own function (pc20PrintImage) prints the picture; no switch popup. */
    @Test
    public void pc20PrintsItsOwnFunction() throws Exception {
        printerOn("pc20 PPG_PC20_B7C8", out.getRoot());
        Application app = RuntimeEnvironment.getApplication();
        PrinterHelper.getInstance().setDeviceModel(app, 15); // the PC20 page's family
        PrinterHelper.getInstance().saveConnectedDevice(app, 15); // as ToolsPC20Fragment saves its connect

        Bitmap picture = Bitmap.createBitmap(384, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawRect(50, 50, 300, 150, new Paint());
        PrintBitmapManager.getInstance().setPrintBitmap(picture.copy(picture.getConfig(), true), false);
        PrintBitmapManager.getInstance().setFlyodBitmap(picture, true);
        PrintActivity screen = Robolectric.buildActivity(PrintActivity.class, new Intent(app, PrintActivity.class)
                .putExtra("flyod_type", 1).putExtra("threshold_type", 4).putExtra("editModel", 20)).setup().get();
        settle(1000);
        screen.findViewById(R.id.iv_print).performClick();
        settle(5000); // time for a second job to show
        waitFor(() -> out.getRoot().listFiles().length > 0, 30000, 100);

        assertEquals(1, out.getRoot().listFiles().length);
    }

    /** An A9 Pro takes the mixed text-and-picture mode (type 2): the print screen offers it, and a 600-px page printed in it is one job at the head's 384 dots. */
    @Test
    public void a9ProPrintsInMixedMode() throws Exception {
        printerOn("printer WelveVio_A9Pro+", out.getRoot());
        Application app = RuntimeEnvironment.getApplication();

        Bitmap picture = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawRect(50, 50, 300, 150, new Paint());
        PrintBitmapManager.getInstance().setPrintBitmap(picture.copy(picture.getConfig(), true), false);
        PrintBitmapManager.getInstance().setFlyodBitmap(picture, true);
        ActivityController<PrintActivity> screen = Robolectric.buildActivity(PrintActivity.class, new Intent(app, PrintActivity.class)
                .putExtra("flyod_type", 1).putExtra("threshold_type", 4).putExtra("editModel", 20)).setup();
        settle(1000);
        View mixed = screen.get().findViewById(R.id.ll_mix_mode);
        assertEquals(View.VISIBLE, mixed.getVisibility());
        mixed.performClick();
        settle(1000);
        screen.get().findViewById(R.id.iv_print).performClick();
        settle(5000); // time for a second job to show
        waitFor(() -> out.getRoot().listFiles().length > 0, 30000, 100);
        screen.pause().stop().destroy(); // the screen leaves the event bus

        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        assertEquals(384, ImageIO.read(jobs[0]).getWidth());
    }
}
