/*
 * Tests the PC20 Wi-Fi picker against a faked scan. Each test grants location permission and loads
 * the WifiManager shadow with two ScanResults built by network. It then opens the screen with a
 * DevInfo for the device, lays out the list by hand and counts its rows. The frequencies decide
 * the outcome: 2437 MHz is in the 2.4 GHz band and is offered, while 5180 MHz (5 GHz) and 5955 MHz
 * (6 GHz) are left out, so each list holds one row. The first test also taps that row and checks
 * that the provisioning screen receives its SSID.
 */
package com.talralio.apartmentsabc.activity.pc20;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheckWifiTypeActivityTest {
    /**
     * Fills only SSID, frequency in MHz and signal level on a bare ScanResult; the filter under
     * test is expected to look at the frequency.
     */
    private static ScanResult network(String ssid, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.frequency = frequency;
        result.level = -50;
        return result;
    }

    /** PC20 setup lists only 2.4 GHz networks to pick; picking one goes on to provisioning with that SSID. */
    @Test
    public void picking24GHzNetworkStartsProvisioning() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // Android gates Wi-Fi scan results behind location permission, so both location
        // permissions are granted before the screen reads the scan.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(network("Home-5G", 5180), network("Home-2G", 2437)));
        // The device info travels as a Serializable extra under serializableModel.
        Intent intent = new Intent(app, CheckWifiTypeActivity.class).putExtra("serializableModel", new DevInfo("PC20-01", "AA:00:00:00:00:20"));
        CheckWifiTypeActivity activity = Robolectric.buildActivity(CheckWifiTypeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard re-enable
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Laid out by hand so the row's view holder exists for the tap below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // The tap goes to the row's ll_check view, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_check).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PC20WifiConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home-2G", next.getStringExtra("WIFI_SSID"));
    }

    /** A 6 GHz network is not offered among the 2.4 GHz networks the PC20 can join. */
    @Test
    public void sixGHzNetworkIsNotOffered() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // 5955 MHz is a 6 GHz channel; with 2437 MHz alongside, a single row means only the 2.4
        // GHz network was kept.
        shadowOf(wifi).setScanResults(Arrays.asList(network("Home-6G", 5955), network("Home-2G", 2437)));
        Intent intent = new Intent(app, CheckWifiTypeActivity.class).putExtra("serializableModel", new DevInfo("PC20-01", "AA:00:00:00:00:20"));
        CheckWifiTypeActivity activity = Robolectric.buildActivity(CheckWifiTypeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
