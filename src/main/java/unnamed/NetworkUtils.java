/*
 * Answers network questions from the active network's capabilities. A null context, a missing
 * connectivity service or no active network all count as unavailable.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Network state from ConnectivityManager. */
public class NetworkUtils {

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        // Capabilities can also be null for a network that has just gone away; callers then get
        // false.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /**
     * True when the active network reports the internet capability. The four aliases below give
     * the same answer.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isAvailable(Context context) { return isNetworkAvailable(context); }
    public static boolean b(Context context) { return isNetworkAvailable(context); }

    /**
     * Checks only the active network's transport, so it can be true on Wi-Fi even without the
     * internet capability.
     */
    public static boolean isWifiAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
