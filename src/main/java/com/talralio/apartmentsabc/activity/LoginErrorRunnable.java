/*
 * Handles result code 6002 on the UI thread. The stored device info, if there is any, is marked as
 * manually disconnected and saved back. Then, only when the cached bind status is false or absent,
 * the user is logged out, the child data is cleared, EVENT_LOGOUT is posted and the failure is
 * reported through callToFailed. When the bind status is true, nothing beyond the device update
 * happens.
 */
package com.talralio.apartmentsabc.activity;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.DevInfo;

import unnamed.Logger2;
import unnamed.PreferenceStore;

public class LoginErrorRunnable implements Runnable {
    final LoginAuthListener loginAuthListener;
    final int val$code;
    final String val$content;

    public LoginErrorRunnable(LoginAuthListener loginAuthListener, int code, String content) {
        this.loginAuthListener = loginAuthListener;
        this.val$code = code;
        this.val$content = content;
    }

    @Override
    public void run() {
        DevInfo devInfo = PreferenceStore.getObjectAs(loginAuthListener.activity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        if (devInfo != null) {
            devInfo.setManualDisconnect(true);
            PreferenceStore.saveObject(loginAuthListener.activity, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
        }
        // A missing KEY_CACHE_BIND_STATUS counts as false, so it takes this branch.
        if (!PreferenceStore.getBoolean(loginAuthListener.activity, "KEY_CACHE_BIND_STATUS", false)) {
            PreferenceStore.putLong(loginAuthListener.activity, "KEY_NAME_CHILD_ID_NEW", -1L);
            PreferenceStore.remove(loginAuthListener.activity, "KEY_NAME_CHILD_INFO_NEW_7");
            Logger2.log("USER_INFO Main6Activity " + "!bindStatus");
            loginAuthListener.activity.doLoginOut();
            IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
            Main6Activity.callToFailed(loginAuthListener.activity, val$code, val$content, loginAuthListener.isHarmony);
        }
    }
}
