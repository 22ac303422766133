/*
 * Checks the printer setup flow under Robolectric. The first test grants location, Wi-Fi and image
 * permissions and fakes a connection whose SSID has a printer hotspot's form. It then clicks next
 * twice and expects the second step's title, followed by the printer web screen. The second test
 * builds that web screen and calls its WebViewClient's SSL-error callback directly, using a
 * handler that records cancel. It expects a cancel for an untrusted certificate on a URL off the
 * printer.
 */
package com.talralio.apartmentsabc.activity.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HpConfigActivityTest {
    /** HP setup steps through to the printer's web page once the phone is on the printer hotspot. */
    @Test
    public void secondStepOnPrinterHotspotOpensPrinterPage() {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        // The granted set covers fine and coarse location, Wi-Fi state and its change, and image
        // reading, so none of the screen's permission checks block the clicks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_MEDIA_IMAGES);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("HP_DeskJet_2700_A1B2");
        // The shadow WifiManager now returns this info, so the screen sees the printer-like SSID
        // as the current network.
        shadowOf(wifi).setConnectionInfo(hotspot);
        HpConfigActivity activity = Robolectric.buildActivity(HpConfigActivity.class).setup().get();
        TextView next = activity.findViewById(R.id.tvNextStep);
        next.performClick();
        // After a single click the screen is on step two, shown by the title text.
        assertEquals("第二步：连接打印机", ((TextView) activity.findViewById(R.id.tvStepTitle)).getText().toString());
        SystemClock.sleep(1000); // past the double-tap guard
        // Sleeping advances Robolectric's clock past the guard window; idling then runs anything
        // that was waiting on that time.
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HpConfigWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** On the printer's page, a linked page off the printer whose certificate is not trusted is refused. */
    @Test
    public void certificateErrorOffThePrinterIsRefused() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        HpConfigWebActivity activity = Robolectric.buildActivity(HpConfigWebActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // A one-element array lets the anonymous handler set a flag the test can read after the
        // call.
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // The callback is invoked directly rather than through a page load, so only the client's
        // own decision is exercised.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://support.example/help"));
        assertTrue(cancelled[0]);
    }
}
