/*
 * Covers three scan screens. OCRResultActivity recognises a bundled page and is then told to print
 * with no printer connected. ScanIdentifyCamActivity has its flash toggled. ScanResultActivity
 * gets a cancelled press on its original-image button. The OCR and scan-result tests copy
 * printed_text.png from the test resources into the cache dir and pass its path as image_url.
 * Before that, they point ScanIdentifyDbManager at the application. LEGACY graphics mode applies
 * to every test in the class.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.scanidentify.db.ScanIdentifyDbManager;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Scan and text recognition — the scanned page's printed words (Chinese and English) show in the result text;
 * printing them with no printer connected sends the user to the device screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class OCRResultActivityTest {
    @Test
    public void printedWordsOfTheScanShowAsText() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        ScanIdentifyDbManager.getInstance().setContext(app); // as the start does (Utils.initThirdSdk)
        File page = new File(app.getCacheDir(), "page.png");
        // The resource is copied to a file because the screens take a path in image_url.
        // REPLACE_EXISTING lets both tests that write page.png run in either order.
        try (InputStream in = getClass().getResourceAsStream("/printed_text.png")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // the extras that the scan screen's "文字识别" passes (language code 1: Chinese and English)
        Intent intent = new Intent(app, OCRResultActivity.class).putExtra("image_url", page.getPath())
                .putExtra("bitmapSourceType", -1L).putExtra("ocrType", false).putExtra("SHOW_BACK_HOME", true)
                .putExtra("code", "1");
        OCRResultActivity activity = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.tv_orc_result);
        // The recognised text appears later than setup, so the test waits until the view holds any
        // text before reading it.
        waitFor(() -> text.getText().length() > 0, 30000, 0);
        String words = text.getText().toString();
        // Passing the words as the message shows the whole recognised text when one of the three
        // phrases is missing.
        assertTrue(words, words.contains("Hello Printer") && words.contains("扫描文字识别") && words.contains("Scan Test"));
        // Location and both Bluetooth permissions are granted first, so the print tap can go on to
        // the device screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        activity.findViewById(R.id.iv_orc_result_print).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no printer connected, the print tap starts DeviceAll6Activity for a result, and
        // 10001 is the request code the screen must use.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceAll6Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10001, next.requestCode);
    }

    @Test
    public void flashTapWithCameraDeniedTogglesTheFlash() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        // The activity is built with no intent and the camera permission is never granted, which
        // is the denied case this test covers.
        ScanIdentifyCamActivity activity = Robolectric.buildActivity(ScanIdentifyCamActivity.class).setup().get();
        activity.findViewById(R.id.ll_flash_scan_identify).performClick();
        // The flash icon's selected state stands for the flash being on, so one tap on its row
        // must leave the icon selected.
        assertTrue(activity.findViewById(R.id.iv_flash_scan_identify).isSelected());
    }

    @Test
    public void cancelledPressOnOriginalButtonRestoresTheResult() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        ScanIdentifyDbManager.getInstance().setContext(app);
        File page = new File(app.getCacheDir(), "page.png");
        try (InputStream in = getClass().getResourceAsStream("/printed_text.png")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("image_url", page.getPath());
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        View original = activity.findViewById(R.id.tv_scan_result_original_image);
        // A down and a cancel at the same time and point make a press that never becomes a click.
        // The button must not be left selected afterwards.
        long now = SystemClock.uptimeMillis();
        original.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        original.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(original.isSelected());
    }
}
