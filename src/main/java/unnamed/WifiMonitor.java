/*
 * Reads the SSID of the current Wi-Fi connection through the application context's WifiManager.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The phone's current Wi-Fi network. */
public class WifiMonitor {
    private final Context context;

    public WifiMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    public String getCurrentSsid() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // No WifiManager, no connection info or no SSID gives an empty string. Every double quote
        // is removed, so "Home" becomes Home.
        if (info == null || info.getSSID() == null) return "";
        return info.getSSID().replace("\"", "");
    }
}
