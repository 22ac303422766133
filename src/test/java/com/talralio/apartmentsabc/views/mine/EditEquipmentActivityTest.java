/*
 * Checks renaming a saved printer. Each case puts a DevInfo into DeviceStore, opens
 * EditEquipmentActivity with it as the "dev_info" extra, types a name and taps save, then reads
 * the device back by address to check its second name. In the Bluetooth case the name must be
 * trimmed and the activity finishing at once. The Wi-Fi case first stores the device as the A4
 * Wi-Fi device along with a cloud user holding a token, has a LocalServer answer modify_name with
 * code 200, and waits two seconds for the success toast.
 */
package com.talralio.apartmentsabc.views.mine;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DeviceStore;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class EditEquipmentActivityTest {
    /** Rename a saved (Bluetooth) printer from its settings; the device list keeps the new name. */
    @Test
    public void savingANewNameStoresItInTheDeviceList() {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        DevInfo printer = new DevInfo("A6-1234", "11:22:33:44:55:66");
        DeviceStore.addDevice(app, printer);
        EditEquipmentActivity activity = Robolectric.buildActivity(EditEquipmentActivity.class,
                new Intent(app, EditEquipmentActivity.class).putExtra("dev_info", printer)).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText(" Kitchen printer ");
        // The typed text has leading and trailing spaces on purpose, so " Kitchen printer " must
        // be stored as "Kitchen printer".
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("Kitchen printer", DeviceStore.getDevice(app, "11:22:33:44:55:66").getNameTwo());
        // No settle comes before this check, so saving must finish the activity before the click
        // returns.
        assertTrue(activity.isFinishing());
    }

    /** On the bound Wi-Fi A4 printer: the cloud renames it (code 200, no message) and the success toast shows. */
    @Test
    public void wifiPrinterRenameShowsSuccess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        DevInfo printer = new DevInfo("P40W-77", "AA:BB:CC:DD:EE:07");
        printer.setSn("P40W77");
        DeviceStore.addDevice(app, printer);
        // Storing the device under this key makes it the bound Wi-Fi A4 printer, the case this
        // check covers.
        PreferenceStore.putObject(app, "KEY_A4_WIFI_DEVICE_INFO", printer);
        BindUserEntity cloudUser = new BindUserEntity(); // the print-cloud token that signing in stores
        cloudUser.setEngi_token_new("t1");
        PreferenceStore.putObject(app, "boxUserInfo", cloudUser);
        try (LocalServer server = new LocalServer()) {
            // The answer has code 200 and no message field, so the toast text 修改成功 cannot come
            // from the server's reply.
            server.answer("/openapi/v1/a40/modify_name", "{\"code\":200}");
            EditEquipmentActivity activity = Robolectric.buildActivity(EditEquipmentActivity.class,
                    new Intent(app, EditEquipmentActivity.class).putExtra("dev_info", printer)).setup().get();
            ((EditText) activity.findViewById(R.id.edit)).setText("Study printer");
            activity.findViewById(R.id.tv_save).performClick();
            // Two seconds lets the request come back, and the store update and toast run, before
            // the checks.
            settle(2000);
            assertEquals("Study printer", DeviceStore.getDevice(app, "AA:BB:CC:DD:EE:07").getNameTwo());
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
