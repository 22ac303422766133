/*
 * Opens wrongPrintPage through FlutterBoost from a TestLogActivity host, builds
 * WrongPrintFlutterBoostActivity from the intent the host started, then pushes doPrintWrong once
 * per print mode. It counts the jobs that the printer connected by printerOn writes into a
 * temporary folder. printerOff runs after each test so the next test starts disconnected.
 */
package com.talralio.apartmentsabc.flutter;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.talralio.apartmentsabc.activity.test.TestLogActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrongPrintFlutterBoostActivityTest {
    /**
     * TemporaryFolder deletes the jobs folder and the picture after each test.
     */
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /**
     * The wrong-question page (wrongPrintPage, opened as the Study tab's 错题解析 opens it) prints the Dart
     * side's picture (doPrintWrong) on the connected small printer, in the HD mode (3) and the threshold mode (1).
     */
    @Test
    public void doPrintWrongMakesOneJobPerMode() throws Exception {
        File jobs = out.newFolder("jobs");
        // The named printer is connected, and the jobs it receives are written into this folder.
        printerOn("printer PPG_P21_A1B2", jobs);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setupFlutterBoost(false, null);
        ActivityController<TestLogActivity> host = Robolectric.buildActivity(TestLogActivity.class).setup(); // the page's caller
        Map<String, Object> page = new HashMap<>();
        // paperWidth comes from PrintManager2 so the page uses the width of the connected printer.
        page.put("paperWidth", (int) PrintManager2.getInstance().getPaperWidth());
        page.put("status", 1);
        FlutterBoost.instance().open(new FlutterBoostRouteOptions.Builder().pageName("wrongPrintPage").arguments(page).opaque(false).build());
        // open only queues a start on the host, so the page activity is then built by hand from
        // that intent.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        ActivityController<WrongPrintFlutterBoostActivity> screen = Robolectric.buildActivity(WrongPrintFlutterBoostActivity.class, started).setup().visible();
        // settle lets the page finish its setup before any print is pushed.
        settle(500);

        File question = out.newFile("q.png");
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // A default Paint draws a black fill, so the 300x400 white picture has a dark block for
        // the threshold mode to keep.
        new Canvas(picture).drawRect(50, 50, 250, 350, new Paint());
        try (FileOutputStream png = new FileOutputStream(question)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        for (int mode : new int[]{3, 1}) {
            Map<String, Object> print = new HashMap<>();
            print.put("orginalUrl", question.getPath());
            print.put("imageUrl", question.getPath());
            print.put("num", 1);
            print.put("mode", mode);
            print.put("concentration", 1);
            print.put("screenMode", 0);
            print.put("cropCount", 0);
            print.put("source", 1);
            print.put("erase", 0);
            FlutterBoost.instance().getPlugin().pushNativeRoute("doPrintWrong", print);
            // Six seconds per push lets each job finish before the next mode is sent.
            settle(6000);
        }
        // Destroying the page removes it from the event bus before the jobs are counted.
        screen.pause().stop().destroy(); // the page leaves the event bus
        host.pause().stop().destroy();

        File[] printed = jobs.listFiles();
        // Exactly two files, one for each mode.
        assertEquals(2, printed.length);
        // Both files are checked the same way, since listFiles gives no set order; 400 matches the
        // source picture's height.
        assertEquals(400, ImageIO.read(printed[0]).getHeight());
        assertEquals(400, ImageIO.read(printed[1]).getHeight());
    }
}
