package com.talralio.apartmentsabc.flutter;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static org.junit.Assert.assertEquals;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.LocalServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The wrong-question page (错题解析, the Flutter page wrongPrintPage) prints its picture on the connected printer. */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrongPrintFlutterBoostActivityTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** Job 72: the Dart side's print in the HD mode (mode 3) makes a job at the small printer. */
    @Test
    public void hdPrintFromTheFlutterPageMakesAJob() throws Exception {
        File jobs = out.newFolder("jobs");
        File question = out.newFile("q.png");
        BufferedImage picture = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(Color.BLACK);
        g.fillRect(50, 50, 200, 300);
        ImageIO.write(picture, "png", question);
        System.setProperty("devices.dir", jobs.getPath());
        try (LocalServer server = new LocalServer()) {
            // the app config that the start fetches: the wrong-question options send the tile to its Flutter page
            server.answer("/public/v2/basic/index", "{\"status\":1,\"data\":{\"exception_base\":{\"setting\":{\"mistake_version\":1}}}}");
            AppStart start = new AppStart();
            start.launch();
            for (String step : new String[]{"tap tvNext", "tap id_7f0a1478", "tap 错题机", "wait 800",
                    "device printer PPG_P21_A1B2", "wait 3000", "route integralCenter {}", "wait 1000",
                    "route switchDevice {\"scene\":0}", "wait 3000", "tap id_7f0a19f7", "wait 4000", "back", "wait 1000",
                    "back", "wait 1000", "grant CAMERA READ_MEDIA_IMAGES", "tap tv_learn", "wait 1000", "tap 错题解析", "wait 3000",
                    "route doPrintWrong {\"orginalUrl\":\"" + question + "\",\"imageUrl\":\"" + question + "\",\"num\":1,\"mode\":3,"
                            + "\"concentration\":1,\"screenMode\":0,\"cropCount\":0,\"source\":1,\"erase\":0}", "wait 8000"}) {
                start.step(step);
            }
            assertEquals(WrongPrintFlutterBoostActivity.class, start.top().getClass());
        }
        File[] printed = jobs.listFiles();
        assertEquals(1, printed.length);
        assertEquals(400, ImageIO.read(printed[0]).getHeight());
    }
}
