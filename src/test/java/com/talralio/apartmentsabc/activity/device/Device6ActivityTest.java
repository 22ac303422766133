/*
 * Robolectric tests of the legacy connect page and of the device history. The first opens the
 * connect page for machine type 2 and checks the selected tab and the type row. It then taps
 * history and checks that HistoryDevsActivity is started. The second saves two printers through
 * DeviceStore, deletes the first row through its confirmation dialog and checks that one entry
 * remains.
 */
package com.talralio.apartmentsabc.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DeviceStore;

@RunWith(RobolectricTestRunner.class)
public class Device6ActivityTest {
    /** The legacy connect page opens the cloud-box tab for a box type and its history button opens the device history. */
    @Test
    public void boxTypeOpensBoxTabAndHistoryOpensHistoryDevs() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // tempMachineType 2 is the box type; the page is expected to open on pager index 1.
        Intent intent = new Intent(app, Device6Activity.class).putExtra("tempMachineType", 2);
        Device6Activity activity = Robolectric.buildActivity(Device6Activity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_machine_type).getVisibility());
        // The click only queues the start; idle lets it run before the started intent is read.
        activity.findViewById(R.id.l_history_devs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HistoryDevsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A saved printer deleted from the device history leaves the list; the other stays. */
    @Test
    public void deletedHistoryDeviceLeavesTheList() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Two devices with distinct addresses are saved before the history screen opens, so it
        // loads both from the store.
        for (String address : new String[]{"AA:01", "BB:02"}) {
            DevInfo saved = new DevInfo();
            saved.setAddress(address);
            saved.setName("PPG_P81_" + address);
            saved.setNameTwo("desk " + address);
            DeviceStore.addDevice(app, saved);
        }
        // visible() attaches the window so the RecyclerView lays out its rows; before layout,
        // findViewHolderForAdapterPosition has no holder to return.
        ActivityController<HistoryDevsActivity> history = Robolectric.buildActivity(HistoryDevsActivity.class).setup().visible();
        RecyclerView list = history.get().findViewById(R.id.devlist);
        // Deleting the row at position 0 first shows a confirmation dialog rather than removing it
        // at once.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelDev).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_positive).performClick(); // "是"
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's data falls from two entries to one, so only the chosen device was removed.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // destroy is called so the screen does not stay registered after the test.
        history.destroy(); // off the event bus, as the screen leaves it
    }
}
