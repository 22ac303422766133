/*
 * Robolectric test that makes the phone look connected to the device's hotspot before the settings
 * screen opens. It grants the location and nearby-Wi-Fi permissions, enables GPS and installs a
 * WifiInfo whose SSID matches the device passed in. It then checks that the settings scroll view
 * shows and the error layout is hidden.
 */
package com.talralio.apartmentsabc.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.c1.C1DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class C1DevInfoActivityTest {
    /** With the phone on the mini inkjet's hotspot, its settings page shows the device instead of the error page. */
    @Test
    public void onTheDeviceHotspotTheSettingsShow() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        ((MyApplication) app).setupFlutterBoost(false, null); // as after the first-run consent
        // Location and nearby-Wi-Fi permissions are granted together so that reading the Wi-Fi
        // connection is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.READ_MEDIA_IMAGES);
        // The GPS provider is switched on as well as the permissions, so a check that location
        // services are enabled also passes.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // newInstance makes a blank WifiInfo; its SSID is set and it becomes the WifiManager's
        // connection info, so the app reads mbrush-0A1B as the current network.
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("mbrush-0A1B");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
        C1DevInfo device = new C1DevInfo();
        // The device carries the same SSID as the connection, which is the matching case this test
        // covers.
        device.setSsid("mbrush-0A1B");
        C1DevInfoActivity activity = Robolectric.buildActivity(C1DevInfoActivity.class,
                new Intent(app, C1DevInfoActivity.class).putExtra("dev_info", device)).setup().get();
        // Idle runs any work the screen posted during setup before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mLayoutError).getVisibility());
    }
}
