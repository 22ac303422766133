/*
 * Sends a Wi-Fi network-state broadcast whose NetworkInfo reports connected, and checks that the
 * app's manifest-registered receiver shows the connected tip as a toast.
 */
package com.talralio.apartmentsabc.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.talralio.apartmentsabc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The manifest's network-change receiver tells the user when the Wi-Fi connects. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectChangedReceiverTest {
    @Test
    public void wifiConnectedBroadcastShowsTheConnectedTip() {
        Application app = RuntimeEnvironment.getApplication();
        // The NetworkInfo is connected Wi-Fi with subtype 0 and marked available, with both its
        // detailed and its plain state set to CONNECTED.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // setPackage limits the broadcast to this app's receivers; the info travels under the
        // standard EXTRA_NETWORK_INFO key.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .setPackage(app.getPackageName()).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        // Idling delivers the broadcast and runs the receiver on the main looper before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_connectchanged_tip), ShadowToast.getTextOfLatestToast());
    }
}
