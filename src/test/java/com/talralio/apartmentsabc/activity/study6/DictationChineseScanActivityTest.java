package com.talralio.apartmentsabc.activity.study6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.devilsen.czxing.code.BarcodeFormats;

/** Dictation by QR — a foreign code keeps the scanner open, a dictation sheet's code hands its ids on and closes. */
@RunWith(RobolectricTestRunner.class)
public class DictationChineseScanActivityTest {
    @Test
    public void onlyADictationSheetCodeIsTaken() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        DictationChineseScanActivity activity = Robolectric.buildActivity(DictationChineseScanActivity.class).setup().get();
        activity.onScanSuccess("https://other.example/x", BarcodeFormats.QR_CODE); // what the camera decoded
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onScanSuccess("https://qr.example/ai/mhz.html?c=12,13", BarcodeFormats.QR_CODE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
