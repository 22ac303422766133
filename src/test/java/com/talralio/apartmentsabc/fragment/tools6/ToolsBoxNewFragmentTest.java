package com.talralio.apartmentsabc.fragment.tools6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The Tools tab's cloud box page (ToolsBoxNewFragment under ToolsFragment7). */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsBoxNewFragmentTest {
    /**
     * The low-end box (a PG2 code): once bound, its set-up popup joins the box's hotspot, reaches the box over TCP,
     * lists the networks that the box sees and sends the chosen one with its password; the box joins it and reports to
     * the print cloud, and the popup, which asks the cloud, shows the set-up done.
     */
    @Test
    public void lowEndBoxJoinsWifiOverTcp() throws Exception {
        AppStart start = new AppStart();
        try (LocalServer server = new LocalServer()) { // the backend and the print cloud
            server.answer("/openapi/get_device_details", "{\"status\":1,\"code\":200,\"msg\":\"ok\",\"data\":\"{\\\"imei\\\":\\\"PG200000010034CD\\\","
                    + "\\\"device_name\\\":\\\"\\\",\\\"wifi_suffix\\\":\\\"34CD\\\",\\\"devices\\\":{\\\"imei\\\":\\\"PG200000010034CD\\\","
                    + "\\\"device_name\\\":\\\"PG200000010034CD\\\",\\\"device_status\\\":1}}\"}");
            start.launch();
            for (String step : new String[]{"tap tvNext", "tap id_7f0a1478", "tap iv_close", "tap 智能云盒", "wait 1000",
                    "network wifi HomeWiFi", "device lowbox WelveVio-PG2-34CD",
                    "grant ACCESS_FINE_LOCATION ACCESS_COARSE_LOCATION NEARBY_WIFI_DEVICES", "route switchDevice {\"scene\":2}"}) {
                start.step(step);
            }
            ((DeviceAll6Activity) start.top()).onBindDeviceCallback(1, "PG200000010034CD", 2, "绑定成功"); // the scanned code bound
            for (String step : new String[]{"wait 2000", "tap tv_configure", "network wifi WelveVio-PG2-34CD", "tap tv_check_box",
                    "tap tv_connect", "wait 4000", "tap iv_sel_wifi", "tap HomeWiFi", "type et_pwd 12345678", "tap tv_true", "wait 1000"}) {
                start.step(step);
            }
            LocalServer.Request online = server.await("/openapi/device/online");
            assertNotNull(online);
            assertTrue(online.body, online.body.contains("imei=PG200000010034CD") && online.body.contains("wifi=HomeWiFi"));
            server.answer("/openapi/get_device_status", "{\"status\":1,\"code\":200,\"msg\":\"ok\",\"data\":\"{\\\"status\\\":2}\"}");
            start.step("wait 6000"); // the popup asks every 5 s
            assertEquals("配网成功", ((TextView) start.find("tvBoxTitle")).getText().toString());
        }
    }
}
