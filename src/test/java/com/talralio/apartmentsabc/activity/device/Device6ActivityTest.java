package com.talralio.apartmentsabc.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Device6ActivityTest {
    /** The legacy connect page opens the cloud-box tab for a box type and its history button opens the device history. */
    @Test
    public void boxTypeOpensBoxTabAndHistoryOpensHistoryDevs() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Intent intent = new Intent(app, Device6Activity.class).putExtra("tempMachineType", 2);
        Device6Activity activity = Robolectric.buildActivity(Device6Activity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_machine_type).getVisibility());
        activity.findViewById(R.id.l_history_devs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HistoryDevsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
