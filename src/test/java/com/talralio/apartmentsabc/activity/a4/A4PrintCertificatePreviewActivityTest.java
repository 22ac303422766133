package com.talralio.apartmentsabc.activity.a4;

import static com.talralio.apartmentsabc.Settle.printerOff;
import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.ImageModel;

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
import java.util.Collections;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class A4PrintCertificatePreviewActivityTest {
    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void disconnect() throws InterruptedException {
        printerOff();
    }

    /** Job 44: the free canvas's picture, handed to its A4 print preview, prints on an A4 printer over Bluetooth. */
    @Test
    public void canvasPicturePrintsOnABluetoothA4Printer() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        System.setProperty("devices.dir", out.getRoot().getPath());
        devices.Devices.step("device printer PPG_P81_A1B2");
        BluetoothDevice bonded = BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next();
        DevInfo known = new DevInfo(); // as the device list files a bonded printer
        known.setName(bonded.getName());
        known.setAddress(bonded.getAddress());
        PrintManager2.getInstance().connect(known);
        settle(1000);
        File picture = new File(app.getCacheDir(), "canvas.png"); // what the canvas's print saves
        Bitmap bitmap = Bitmap.createBitmap(600, 360, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLACK);
        try (FileOutputStream file = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        ImageModel model = new ImageModel();
        model.setLocal_path(picture.getPath());
        PreferenceStore.putString2(app, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(Collections.singletonList(model)));
        Intent intent = new Intent(app, A4PrintCertificatePreviewActivity.class).putExtra("editModel", 73)
                .putExtra("box_print_type", 204).putExtra("a4_print_file_tab_type", 3) // as FreePieceImagePrintPresenter.saveBitmap opens it
                .putExtra("a4_print_file_name", "自由拼图").putExtra("a4_print_file_type", "img").putExtra("box_print_range", 1);
        ActivityController<A4PrintCertificatePreviewActivity> preview =
                Robolectric.buildActivity(A4PrintCertificatePreviewActivity.class, intent).setup().visible();
        settle(3000); // the roll paper chosen at start builds the pages
        preview.get().findViewById(2131368322).performClick(); // 打印
        settle(10000);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        preview.destroy(); // off the event bus, as the screen leaves it
        File[] jobs = out.getRoot().listFiles();
        assertEquals(1, jobs.length);
        assertTrue(jobs[0].getName(), jobs[0].getName().startsWith("PPG_P81_A1B2-job"));
    }
}
