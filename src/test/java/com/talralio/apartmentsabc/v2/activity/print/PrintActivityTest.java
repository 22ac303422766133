package com.talralio.apartmentsabc.v2.activity.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrintActivityTest {
    /** Job 32: opening the small-printer print screen with no printer connected sends the user to connect one first. */
    @Test
    public void withoutPrinterOpensDeviceConnect() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PrintActivity activity = Robolectric.buildActivity(PrintActivity.class,
                new Intent(app, PrintActivity.class).putExtra("editModel", 12)).setup().get();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceAll6Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10001, next.requestCode);
        assertTrue(next.intent.getBooleanExtra("show_isalert_pop", false));
        assertTrue(activity.isFinishing());
    }
}
