/*
 * Checks that the mileage scanner accepts only its own codes. The test grants the camera and media
 * permissions, marks the phone online, and opens PlpScanAddMieageActivity. It then feeds two scans
 * to onScanSuccess, in order. A URL that is not a mileage code must raise a toast and start
 * nothing. A 44-character code must open PlpPaperMileageDetailsActivity with that code as the
 * "share_code" extra.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import me.devilsen.czxing.code.BarcodeFormats;

/** Scanning a paper-mileage code opens that code's mileage details; other codes are refused. */
@RunWith(RobolectricTestRunner.class)
public class PlpScanAddMieageActivityTest {
    @Test
    public void mileageCodeOpensItsDetails() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Marks the active network as having internet capability, which is how the screen sees
        // that the phone is online.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online); // the phone is online
        PlpScanAddMieageActivity activity = Robolectric.buildActivity(PlpScanAddMieageActivity.class).setup().get();
        activity.onScanSuccess("http://127.0.0.1/not-a-mileage-code", BarcodeFormats.QR_CODE); // what the camera read
        // Draining the main looper lets the scan's outcome, here a toast, happen before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请扫描正确的里程码", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns. So this null check also guarantees
        // that the intent read after the second scan came from that scan.
        assertNull(shadowOf(activity).getNextStartedActivity());
        String code = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefgh"; // 44 characters
        activity.onScanSuccess(code, BarcodeFormats.QR_CODE);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlpPaperMileageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The scanned text is passed on unchanged as the "share_code" extra.
        assertEquals(code, next.getStringExtra("share_code"));
    }
}
