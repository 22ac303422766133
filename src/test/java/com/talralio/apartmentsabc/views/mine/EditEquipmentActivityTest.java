package com.talralio.apartmentsabc.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeviceStore;

@RunWith(RobolectricTestRunner.class)
public class EditEquipmentActivityTest {
    /** Job 22: rename a saved (Bluetooth) printer from its settings; the device list keeps the new name. */
    @Test
    public void savingANewNameStoresItInTheDeviceList() {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        DevInfo printer = new DevInfo("A6-1234", "11:22:33:44:55:66");
        DeviceStore.addDevice(app, printer);
        EditEquipmentActivity activity = Robolectric.buildActivity(EditEquipmentActivity.class,
                new Intent(app, EditEquipmentActivity.class).putExtra("dev_info", printer)).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText(" Kitchen printer ");
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("Kitchen printer", DeviceStore.getDevice(app, "11:22:33:44:55:66").getNameTwo());
        assertTrue(activity.isFinishing());
    }
}
