package com.talralio.apartmentsabc.activity.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.system.FirmwareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EquipmentUpgradeActivityTest {
    /** Job 23: the firmware-upgrade prompt asks the backend for the model's upgrade notes and shows them. */
    @Test
    public void upgradePromptShowsTheNotesForTheModel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/basic/upgrade_firmware_doc", "{\"status\":1,\"data\":[{\"content\":\"<p>Faster printing</p>\"}]}");
            Intent intent = new Intent(app, EquipmentUpgradeActivity.class)
                    .putExtra("serializableBean", new FirmwareData()).putExtra("tempMachineType", "P90");
            EquipmentUpgradeActivity activity = Robolectric.buildActivity(EquipmentUpgradeActivity.class, intent).setup().get();
            LocalServer.Request request = server.await("/basic/upgrade_firmware_doc");
            assertNotNull(request);
            assertTrue(request.body, request.body.contains("P90"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            WebView page = activity.findViewById(R.id.webView);
            assertEquals("<p>Faster printing</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        }
    }
}
