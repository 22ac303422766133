// Stand-in for the drinking-cup device link (a vendor BLE protocol no registry serves): no cup can be
// reached here, so connecting reports nothing and the other actions only log.
package unnamed;

import android.content.Context;

import com.talralio.common.bean.DevInfo;

/** Connection control for the BLE cup devices. */
public class BleConnectManager {
    private static final BleConnectManager INSTANCE = new BleConnectManager();

    public static BleConnectManager getInstance() {
        return INSTANCE;
    }

    private void log(String action, String detail) {
        Logger2.warn("cup BLE not available: " + action + " " + detail);
    }

    public void connect(Context context, String address, String name) { log("connect", address); }
    public void connect(Context context, int type, String action, DevInfo devInfo) { log(action, devInfo == null ? "" : devInfo.getAddress()); }
    public void connectDevice(Context context, int type, String action, DevInfo devInfo) { connect(context, type, action, devInfo); }
    public void sendAction(Context context, int type, String action, DevInfo devInfo) { connect(context, type, action, devInfo); }
    public void sendBleAction(Context context, int type, String action, DevInfo devInfo) { connect(context, type, action, devInfo); }
    public void rebindDevice(Context context, String address, String name) { log("rebind", address); }
    public void factoryReset(Context context, String address, String name) { log("factoryReset", address); }
    public void handleCancelledDevice(Context context, String address, String name) { log("cancelled", address); }
    public void setDrinkReminder(Context context, boolean open, int intervalMinutes, int mode, int startHour, int endHour) { log("drinkReminder", String.valueOf(open)); }
    public void disconnect(Context context) { log("disconnect", ""); }
    public void disconnectDevice(Context context) { disconnect(context); }
    public void disconnectAll(Context context) { disconnect(context); }
    public void reset(Context context) { disconnect(context); }
}
