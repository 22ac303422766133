package com.talralio.apartmentsabc.activity.device;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterDeviceTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
        devices.Devices.step("device battery 80"); // the stand-ins' default for the next test
    }

    /**
     * Jobs 20 and 32: the connect screen's discovery finds a small printer, the app connects to it over
     * SPP, reads the battery it reports and prints a text bitmap in 2 copies; the printer receives two jobs with the
     * text's dark pixels.
     */
    @Test
    public void foundPrinterConnectsAndPrintsTwoCopies() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        System.setProperty("devices.dir", out.getRoot().getPath());
        devices.Devices.step("device printer PPG_P21_A1B2");
        DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                new Intent(app, DeviceAll6Activity.class)).setup().get(); // as ToolsFragment7.didConnectDevice starts it
        settle(1500); // discovery reports the printer, the list merges found devices every 200 ms
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        DevInfo found = (DevInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("PPG_P21_A1B2", found.getName());

        PrintManager2.getInstance().connect(found); // the screen's reconnect path (its row button goes through switchDevice)
        settle(1000);
        assertTrue(PrintManager2.getInstance().isPrinterReady());
        assertTrue(PrintManager2.getInstance().isDeviceReady(app)); // what the document screens route on
        assertTrue(PrintManager2.getInstance().isCurrentDeviceSupported2()); // the wrong-question page shows it connected
        devices.Devices.step("device battery 30");
        PrintManager2.getInstance().queryDeviceInfo(); // as the device details screen asks when it opens
        settle(1000);
        assertEquals(30, PrintManager2.getInstance().getDevInfo().getBattery());

        Bitmap label = Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(60);
        new Canvas(label).drawText("LABEL 42", 20, 80, paint);
        PrintManager2.getInstance().printBitmap(2, label);
        settle(3000);

        File[] jobs = out.getRoot().listFiles();
        Arrays.sort(jobs);
        assertEquals(2, jobs.length);
        BufferedImage printed = ImageIO.read(jobs[1]);
        assertEquals(384, printed.getWidth());
        int dark = 0;
        for (int y = 0; y < printed.getHeight(); y++) {
            for (int x = 0; x < printed.getWidth(); x++) {
                dark += (printed.getRGB(x, y) & 0xffffff) == 0 ? 1 : 0;
            }
        }
        assertTrue("text pixels printed: " + dark, dark > 500 && dark < 384 * 120 / 2);
    }
}
