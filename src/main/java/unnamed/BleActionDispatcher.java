/*
 * Singleton that forwards a cup action to BleConnectManager.sendAction, which opens a link only
 * for a connect action that has a device and logs every other action.
 */
package unnamed;

import android.content.Context;

import com.talralio.common.bean.DevInfo;

/** Sends a cup device action (connect, ...) through BleConnectManager. */
public class BleActionDispatcher {
    private static final BleActionDispatcher INSTANCE = new BleActionDispatcher();

    public static BleActionDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Context context, int type, String action, DevInfo devInfo) {
        BleConnectManager.getInstance().sendAction(context, type, action, devInfo);
    }
}
