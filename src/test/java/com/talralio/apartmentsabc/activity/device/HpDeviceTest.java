package com.talralio.apartmentsabc.activity.device;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HpDeviceTest {
    /** The HP device screen finds the printer that announces itself on the network and keeps it as the HP printer. */
    @Test
    public void hpScreenFindsThePrinterOnTheNetworkAndConnectsIt() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        app.setupFlutterBoost(false, null); // as after the first-run consent
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        String name = "HP_DeskJet_2700_" + Long.toHexString(System.nanoTime() & 0xFFFF); // apart from other runs on this network
        devices.Devices.step("device hp " + name);
        DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                new Intent(app, DeviceAll6Activity.class).putExtra("tempMachineType", 8)).setup().get(); // as launch(context, 8) does
        RecyclerView list = activity.findViewById(R.id.rv_hp_view);
        int at = -1;
        for (int i = 0; i < 30 && at < 0; i++) {
            settle(500); // the printer answers the search within a few seconds
            List<DevInfo> found = ((NewHpListAdapter) list.getAdapter()).getData();
            for (int k = 0; k < found.size() && at < 0; k++) {
                at = name.equals(found.get(k).getName()) ? k : -1;
            }
        }
        settle(500);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(at).findViewById(R.id.itemview);
        row.performClick();
        settle(500);
        DevInfo kept = PreferenceStore.getObjectAs(app, "KEY_HP_DEVICE_INFO", DevInfo.class);
        assertNotNull(kept);
        assertEquals(name, kept.getName());
        assertEquals("0.0.0.0", kept.getAddress()); // the phone's network on the host: this machine
        assertEquals(8, AppHelper.getMachineType(app)); // the app is in the HP printer's mode
    }
}
