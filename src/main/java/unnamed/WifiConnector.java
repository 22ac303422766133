package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/** Holds a network request made to reach a printer's Wi-Fi; release() gives it back. */
public class WifiConnector {
    private final Context context;
    private ConnectivityManager.NetworkCallback callback;

    public WifiConnector(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(ConnectivityManager.NetworkCallback callback) {
        this.callback = callback;
    }

    public void release() {
        if (callback == null) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (cm != null) cm.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException ignored) {
            // was not registered
        }
        callback = null;
    }
}
