package com.talralio.apartmentsabc.activity.a4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class A4WifiConfigActivityTest {
    /** Job 24: once the A4 printer reports it is on the home Wi-Fi, the app binds it in the cloud and keeps it as the Wi-Fi printer. */
    @Test
    public void printerOnlineIsBoundAndKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        DevInfo printer = new DevInfo("P90-77", "AA:BB:CC:DD:EE:01");
        printer.setSn("SN0077");
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/awifi/bind", "{\"status\":1,\"code\":200,\"data\":\"{\\\"name\\\":\\\"P90-77\\\",\\\"address\\\":\\\"AA:BB:CC:DD:EE:01\\\",\\\"sn\\\":\\\"SN0077\\\"}\"}");
            Robolectric.buildActivity(A4WifiConfigActivity.class,
                    new Intent(app, A4WifiConfigActivity.class).putExtra("serializableModel", printer)).setup();
            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG", "设备联网成功，可以远程打印了", true)); // as the printer layer reports it
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.Request bind = server.await("/awifi/bind");
            assertNotNull(bind);
            assertTrue(bind.body, bind.body.contains("imei=SN0077") && bind.body.contains("AA%3ABB%3ACC%3ADD%3AEE%3A01"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            DevInfo kept = PreferenceStore.getObject(app, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            assertEquals("SN0077", kept.getSn());
        }
    }
}
