package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.printerOn;
import static com.talralio.apartmentsabc.Settle.settle;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;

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

import unnamed.PreferenceStore;

/** The 图文编辑 print with an A4 printer connected over Bluetooth opens the A4 image print preview, whose print makes a job. */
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
        // the A4 pages are built after the layout, off the main thread
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcy_data)).getAdapter().getItemCount()
                + ((RecyclerView) activity.findViewById(R.id.rcy_data_roll_paper)).getAdapter().getItemCount() > 0, 30000, 100);
        activity.findViewById(R.id.tv_print).performClick();
        settle(5000); // time for a second job to show
        waitFor(() -> out.getRoot().list((dir, name) -> name.startsWith("PPG_P40W_C3D4-job")).length > 0, 30000, 100);
        assertEquals(1, out.getRoot().list((dir, name) -> name.startsWith("PPG_P40W_C3D4-job")).length); // jobs are numbered across the run
    }

    /** The preview on A4 sheets draws each page 485dp tall, whatever the screen's density. */
    @Test
    public void graphicPrintPreviewShowsPagesAtFullHeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printerOn("printer PPG_P40W_C3D4", out.getRoot());
        PrinterHelper.getInstance().setDeviceModel(app, 3); // the A4 page
        PreferenceStore.putInt(app, SPKey.CHROMA.getKey() + "47", 2); // A4 sheets chosen on an earlier print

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

        A4PrintImageListPreviewActivity activity = Robolectric.buildActivity(A4PrintImageListPreviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        settle(3000); // the A4 pages are built after the layout
        RecyclerView pages = A4PrintImageListPreviewActivity.getAdapter(activity).getRecyclerView();
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
        pages.layout(0, 0, 1080, pages.getMeasuredHeight());
        View shown = A4PrintImageListPreviewActivity.getAdapter(activity).getViewByPosition(0, R.id.ivPrint);
        assertEquals((int) (485 * app.getResources().getDisplayMetrics().density + 0.5f), shown.getLayoutParams().height); // 485dp, on this 440dpi screen 1334px
    }
}
