package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.PrintManager2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

/** Job 48: the 图文编辑 print with an A4 printer connected over Bluetooth opens the A4 image print preview, whose print makes a job. */
@RunWith(RobolectricTestRunner.class)
public class BoxPrintHelperTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
        PrintManager2.getInstance().devInfo = null; // else the next test's device screen lists only this printer's family
    }

    @Test
    public void graphicPrintOnBluetoothA4PrinterPrintsThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P40W_C3D4", out.getRoot()); // a Bluetooth connect saves no machine type
        PrinterHelper.getInstance().setDeviceModel(app, 3); // the A4 page

        File page = out.newFile("page.png");
        try (InputStream in = getClass().getResourceAsStream("/printed_text.png")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Map<String, Object> data = new HashMap<>(); // what the Dart page's a4GraphicPrint sends
        data.put("imageUrls", "[\"" + page.getPath() + "\"]");
        data.put("imageUrl", "");
        data.put("title", "图文");
        data.put("orientation", 0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BoxPrintHelper.getInstance().uploadImagesAndPrint(home, new EventBusEntity<>("EVENT_FLUTTER_A4IMGWORDEDIT", data), new Semaphore(0));

        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(A4PrintImageListPreviewActivity.class.getName(), preview.getComponent().getClassName());

        A4PrintImageListPreviewActivity activity = Robolectric.buildActivity(A4PrintImageListPreviewActivity.class, preview)
                .setup().visible().get();
        settle(3000); // the A4 pages are built after the layout
        activity.findViewById(R.id.tv_print).performClick();
        settle(5000);
        assertEquals(1, out.getRoot().list((dir, name) -> name.startsWith("PPG_P40W_C3D4-job")).length); // jobs are numbered across the run
    }
}
