/*
 * Checks that renaming a cloud box from its edit screen posts the box IMEI and the typed name in
 * one modify_device request and then closes the screen. The activity is built with the two extras
 * it reads, the name is typed and saved, and the test alternates main-looper idling with waiting
 * so the request can leave and its answer can come back.
 */
package com.talralio.apartmentsabc.activity.box;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BoxEditEquipmentActivityTest {
    /** Renaming a smart cloud box sends its IMEI and new name to the print cloud, then closes. */
    @Test
    public void renameIsSentToTheCloudThenScreenCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            Intent intent = new Intent(app, BoxEditEquipmentActivity.class)
                    .putExtra("boxDeviceImei", "860000000000123").putExtra("boxDeviceInfo", "Box");
            BoxEditEquipmentActivity activity = Robolectric.buildActivity(BoxEditEquipmentActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.edit)).setText("Study box");
            activity.findViewById(R.id.tv_save).performClick();
            // The save only queues the network call, and idling runs it so the server can receive
            // the request.
            shadowOf(Looper.getMainLooper()).idle(); // OkGo starts the call from the main thread
            LocalServer.Request request = server.await("modify_device");
            assertNotNull(request);
            // The body arrives URL-encoded, so it is decoded before the JSON fields are searched
            // for.
            String body = URLDecoder.decode(request.body, StandardCharsets.UTF_8.name());
            assertTrue(body, body.contains("\"imei\":\"860000000000123\"") && body.contains("\"device_name\":\"Study box\""));
            // The answer returns on another thread and its callback is handled on the main looper,
            // so the test waits and idles again before checking that the screen finished.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }
}
