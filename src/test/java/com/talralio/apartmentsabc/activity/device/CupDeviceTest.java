package com.talralio.apartmentsabc.activity.device;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class CupDeviceTest {
    private static View find(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).equals(text) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The connect screen's BLE scan finds a fingerprint cup; tapping its row's connect button opens the
     * bind popup, the cup link connects over GATT, and the app keeps the cup (serial and firmware as the cup
     * reports them) as the current device of type 17.
     */
    @Test
    public void foundCupBindsAndIsKeptWithItsSerial() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        devices.Devices.step("device cup PPG_W40_C1D2");
        DeviceAll6Activity activity = Robolectric.buildActivity(DeviceAll6Activity.class,
                new Intent(app, DeviceAll6Activity.class)).setup().get();
        settle(1500); // the BLE scan reports the cup, the list merges found devices every 200 ms
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        DevInfo found = (DevInfo) adapter.getData().get(0);
        assertEquals("PPG_W40_C1D2", found.getName());

        // The row as the list binds it (the screen's layout leaves the list no height on the host).
        RecyclerView.ViewHolder row = ((RecyclerView.Adapter) adapter).createViewHolder(list, adapter.getItemViewType(0));
        ((RecyclerView.Adapter) adapter).bindViewHolder(row, 0);
        find(row.itemView, "连接").performClick();
        settle(2000);

        assertEquals(17, AppHelper.getMachineType(app));
        DevInfo cup = PreferenceStore.getObjectAs(app, "KEY_CUP_CURRENT_DEVICE_INFO-1", DevInfo.class);
        assertEquals("C" + found.getAddress().replace(":", ""), cup.getSn());
        assertEquals("V1.0.3", cup.getVersion());
        assertTrue(cup.isCurrentConnectStatus());
    }
}
