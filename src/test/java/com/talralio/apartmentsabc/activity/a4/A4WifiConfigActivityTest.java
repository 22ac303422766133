/*
 * Two tests drive the A4 Wi-Fi setup screen by posting the events the printer layer would send.
 * The first posts the online event, then checks the bind request's form body and the printer kept
 * in preferences. The second posts a scan list of two networks, lays out the list popup's
 * RecyclerView by hand, and compares each row's signal icon. Screens stay registered on the event
 * bus until destroyed, so the second test destroys its screen in a finally block.
 */
package com.talralio.apartmentsabc.activity.a4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class A4WifiConfigActivityTest {
    /** Once the A4 printer reports it is on the home Wi-Fi, the app binds it in the cloud and keeps it as the Wi-Fi printer. */
    @Test
    public void printerOnlineIsBoundAndKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // Name and MAC address first, then the serial that the bind body and the kept copy must
        // both carry.
        DevInfo printer = new DevInfo("P90-77", "AA:BB:CC:DD:EE:01");
        printer.setSn("SN0077");
        try (LocalServer server = new LocalServer()) {
            // The data field is JSON encoded as a string, which is why the escapes are doubled.
            server.answer("/public/api/awifi/bind", "{\"status\":1,\"code\":200,\"data\":\"{\\\"name\\\":\\\"P90-77\\\",\\\"address\\\":\\\"AA:BB:CC:DD:EE:01\\\",\\\"sn\\\":\\\"SN0077\\\"}\"}");
            // The printer goes in as a Serializable extra.
            Robolectric.buildActivity(A4WifiConfigActivity.class,
                    new Intent(app, A4WifiConfigActivity.class).putExtra("serializableModel", printer)).setup();
            IEventBus.post(new EventBusEntity("EVENT_A4_WIFI_CONFIG", "设备联网成功，可以远程打印了", true)); // as the printer layer reports it
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for the bind request to reach the server.
            LocalServer.Request bind = server.await("/awifi/bind");
            assertNotNull(bind);
            // The body is form-encoded: the serial goes as imei, and each colon of the MAC becomes
            // %3A.
            assertTrue(bind.body, bind.body.contains("imei=SN0077") && bind.body.contains("AA%3ABB%3ACC%3ADD%3AEE%3A01"));
            // The save follows the bind answer, so the test sleeps and runs the main looper again
            // before reading it.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            DevInfo kept = PreferenceStore.getObject(app, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            assertEquals("SN0077", kept.getSn());
        }
    }

    /** The printer's Wi-Fi list draws the strongest network with the full signal icon and the weakest with the low one. */
    @Test
    public void scanListShowsSignalStrength() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        ActivityController<A4WifiConfigActivity> screen = Robolectric.buildActivity(A4WifiConfigActivity.class,
                new Intent(app, A4WifiConfigActivity.class).putExtra("serializableModel", new DevInfo("P90-77", "AA:BB:CC:DD:EE:01"))).setup();
        try {
            // Home at -35 dBm is stronger than Street at -75 dBm.
            IEventBus.post(new EventBusEntity<>("EVENT_A4_WIFI_SCAN_LIST", "[{\"ssid\":\"Home\",\"rssi\":-35},{\"ssid\":\"Street\",\"rssi\":-75}]")); // as the printer layer reports it
            shadowOf(Looper.getMainLooper()).idle();
            // The popup holding the list comes from a static accessor.
            RecyclerView list = A4WifiConfigActivity.getWifiListPopup(screen.get()).findViewById(R.id.mRecyclerView);
            // Measured at exactly 1080 wide and at most 1200 tall, then laid out, so the
            // RecyclerView creates its rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            assertEquals(2, list.getChildCount());
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                String ssid = ((TextView) row.findViewById(R.id.tvWifiName)).getText().toString();
                // Home expects the good-signal icon and Street the low one.
                Drawable expected = AppCompatResources.getDrawable(row.getContext(), ssid.equals("Home") ? R.drawable.ic_wifi_signal_good : R.drawable.ic_wifi_signal_low);
                // Drawables from the same resource share a constant state, so assertSame compares
                // the icons; the SSID names the failing row.
                assertSame(ssid, expected.getConstantState(), ((ImageView) row.findViewById(R.id.ivWifiSigh)).getDrawable().getConstantState());
            }
        } finally {
            screen.destroy(); // else it stays on the event bus for the next test
        }
    }
}
