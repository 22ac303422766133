package com.talralio.apartmentsabc.activity.box;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class BoxWifiConfigActivityTest {
    /**
     * The box's network page (opened from its set-up popup) finds the box over Bluetooth LE, connects, lists the
     * networks that the box sees and sends the chosen one with its password; the box joins it and the page closes.
     */
    @Test
    public void boxIsFoundAndJoinsTheChosenNetwork() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"HomeWiFi\"");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        devices.Devices.step("device box WelveVio-PG2-12AB");
        try (LocalServer server = new LocalServer()) { // the print cloud, which the box tells that it is online
            BoxWifiConfigActivity activity = Robolectric.buildActivity(BoxWifiConfigActivity.class,
                    new Intent(app, BoxWifiConfigActivity.class).putExtra("boxDeviceImei", "PG200000000012AB")).setup().get();
            activity.findViewById(R.id.tv_next_step).performClick(); // the Wi-Fi card is chosen: the search starts
            settle(1500);
            assertEquals("WelveVio-PG2-12AB", ((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString());
            activity.findViewById(R.id.tv_connect_device).performClick();
            settle(1500);
            activity.findViewById(R.id.img_more_wifi).performClick();
            settle(1000);
            View network = shown(activity.getWindow().getDecorView(), "HomeWiFi");
            while (!network.isClickable()) network = (View) network.getParent(); // the list row
            network.performClick();
            assertEquals("HomeWiFi", ((TextView) activity.findViewById(R.id.tv_wifi_name)).getText().toString());
            ((EditText) activity.findViewById(R.id.et_wifi_psd)).setText("12345678");
            activity.findViewById(R.id.tv_config).performClick();
            settle(1500);
            assertEquals("配网成功", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    /** Back right after the search starts returns to the card choice, and the delayed search start finds the page there. */
    @Test
    public void backRightAfterTheSearchStartsReturnsToTheCards() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        try (LocalServer server = new LocalServer()) {
            BoxWifiConfigActivity activity = Robolectric.buildActivity(BoxWifiConfigActivity.class,
                    new Intent(app, BoxWifiConfigActivity.class).putExtra("boxDeviceImei", "PG200000000012AB")).setup().get();
            activity.findViewById(R.id.tv_next_step).performClick(); // the search starts 800 ms later
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            settle(1500);
            assertTrue(activity.findViewById(R.id.tv_next_step).isShown());
        }
    }

    /** The text view that shows this text and was added last (the popup's row). */
    private static View shown(View root, String text) {
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shown(((ViewGroup) root).getChildAt(i), text);
            found = v != null ? v : found;
        }
        return found;
    }
}
