package com.talralio.apartmentsabc.activity.device;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Switch;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.c1.C1DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class C1DeviceTest {
    /**
     * The settings screen of a saved C1 (opened as the C1 device list opens it) joins the device's
     * hotspot, shows the battery, version and serial that the device reports, and saves a changed buzzer.
     */
    @Test
    public void savedC1JoinsItsHotspotShowsItAndSaves() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as after the first-run consent
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        devices.Devices.step("device c1 WelveVio_C1_AB12");
        C1DevInfo saved = new C1DevInfo(); // as the device screen stores a code entry of AB12
        saved.setSsid("WelveVio_C1_AB12");
        saved.setBssid("");
        saved.setPwd("12345678");
        C1DevInfoActivity activity = Robolectric.buildActivity(C1DevInfoActivity.class,
                new Intent(app, C1DevInfoActivity.class).putExtra("dev_info", saved)).setup().get(); // as its start() does
        settle(8000); // a 4 s wait for the scan, the join, then the reads 2 s later
        assertEquals("80%", ((TextView) activity.findViewById(R.id.mTvDeviceBattery)).getText().toString());
        assertEquals("v1.0.3", ((TextView) activity.findViewById(R.id.mTvDeviceVersion)).getText().toString());
        assertEquals("C1AB12", ((TextView) activity.findViewById(R.id.mTvDeviceCode)).getText().toString());

        ((Switch) activity.findViewById(R.id.mIsDefaultDevice)).setChecked(false);
        activity.findViewById(R.id.mTvSave).performClick();
        settle(2000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存成功"));
        assertTrue(activity.isFinishing());
    }
}
