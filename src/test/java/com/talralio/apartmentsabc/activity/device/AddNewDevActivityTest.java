/*
 * Robolectric test of the legacy add-device search. It grants the scan permissions, enables the
 * shadowed default Bluetooth adapter, starts the screen, then broadcasts ACTION_FOUND for two
 * named devices. It checks that only the one named PPG_1234 reaches the list, identified by its
 * address.
 */
package com.talralio.apartmentsabc.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddNewDevActivityTest {
    /** The legacy add-device search lists a found printer by its name and leaves other Bluetooth devices out. */
    @Test
    @SuppressWarnings("unchecked")
    public void searchListsOnlyPrinters() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Granting these up front lets the screen's permission checks pass without any dialog
        // during setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // The adapter is shadowed as enabled before the screen starts, so the screen sees
        // Bluetooth on from its first check.
        shadowOf(bt).setEnabled(true);
        AddNewDevActivity activity = Robolectric.buildActivity(AddNewDevActivity.class,
                new Intent(app, AddNewDevActivity.class)).setup().get();
        // getRemoteDevice builds a device object for the address; its shadow lets the test give it
        // the name the search sees.
        BluetoothDevice printer = bt.getRemoteDevice("AA:BB:CC:00:12:34");
        shadowOf(printer).setName("PPG_1234");
        BluetoothDevice speaker = bt.getRemoteDevice("AA:BB:CC:00:99:99");
        shadowOf(speaker).setName("Speaker");
        // Broadcasts sent through the activity reach receivers it registered during setup; the
        // printer is sent before the speaker.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
        // The broadcasts are only delivered when the main looper runs, so without this idle the
        // list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.lv_device);
        List<DevInfo> found = ((BaseQuickAdapter<DevInfo, ?>) list.getAdapter()).getData();
        // Exactly one entry: the speaker was left out and the printer was not listed twice.
        assertEquals(1, found.size());
        assertEquals("AA:BB:CC:00:12:34", found.get(0).getAddress());
    }
}
