package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The A4 page's 图片打印 (ImageA4RomanticNewActivity). */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageA4RomanticNewActivityTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** Job 42: a photo picked from the gallery prints as an A4 page on the A4 printer connected over Bluetooth. */
    @Test
    public void pickedPhotoPrintsAsAnA4Page() throws Exception {
        File jobs = out.newFolder("jobs");
        File photo = out.newFile("photo.png");
        BufferedImage picture = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(Color.BLUE);
        g.fillRect(50, 50, 200, 300);
        ImageIO.write(picture, "png", photo);
        System.setProperty("devices.dir", jobs.getPath());
        try (LocalServer server = new LocalServer()) {
            AppStart start = new AppStart();
            start.launch();
            for (String step : new String[]{"tap tvNext", "tap id_7f0a1478", "tap iv_close", "device printer PPG_P81_A1B2",
                    "wait 3000", "route integralCenter {}", "wait 1000", "route switchDevice {\"scene\":3}", "wait 3000",
                    "tap id_7f0a19f7", "wait 4000", "back", "wait 1000", "back", "wait 1000", "back", "wait 1000",
                    "tap tv_tool", "wait 1000", "tap 错题机", "wait 700", "tap A4打印机", "wait 1500", "photo " + photo,
                    "grant READ_MEDIA_IMAGES READ_MEDIA_VIDEO READ_EXTERNAL_STORAGE", "tap 图片打印", "wait 2500",
                    "tap btnCheck", "tap ps_tv_complete", "wait 3000", "tap tv_print", "wait 6000"}) {
                start.step(step);
            }
            assertEquals(ImageA4RomanticNewActivity.class, start.top().getClass());
        }
        File[] printed = jobs.listFiles();
        assertEquals(1, printed.length);
        BufferedImage page = ImageIO.read(printed[0]);
        assertEquals(1648, page.getWidth()); // the A4 printer's 1648 dots
        assertTrue("an A4 page's length: " + page.getHeight(), page.getHeight() > 2000);
    }
}
