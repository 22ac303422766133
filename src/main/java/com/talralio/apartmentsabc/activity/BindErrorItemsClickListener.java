/*
 * Handles the two buttons of the bind-error popup shown by BindErrorRunnable. It reaches the
 * activity and the isHarmony flag through the chain errorRunnable, bindPhoneListener,
 * loginAuthListener. One choice opens the phone-binding screen again; the other logs the user out.
 */
package com.talralio.apartmentsabc.activity;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.relationship.popup.CustomOneBindErrorPopup;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;
import unnamed.PreferenceStore;

public class BindErrorItemsClickListener implements CustomOneBindErrorPopup.onItemsClickListener {
    final BindErrorRunnable errorRunnable;

    public BindErrorItemsClickListener(BindErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void onBindOther() {
        // Opens BindPhoneActivity in "bind" mode with both flags true, passing on the isHarmony
        // flag from the original login attempt.
        BindPhoneActivity.newInstance(errorRunnable.bindPhoneListener.loginAuthListener.activity, "bind", true, true, errorRunnable.bindPhoneListener.loginAuthListener.isHarmony);
    }

    @Override
    public void onExitBind() {
        Logger2.log("USER_INFO Main6Activity onExitBind");
        // After logging out, the stored child id is reset to -1 and the cached child info is
        // removed. Then EVENT_LOGOUT is broadcast, followed by an EVENT_DISLOADING event carrying
        // true.
        errorRunnable.bindPhoneListener.loginAuthListener.activity.doLoginOut();
        PreferenceStore.putLong(errorRunnable.bindPhoneListener.loginAuthListener.activity, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(errorRunnable.bindPhoneListener.loginAuthListener.activity, "KEY_NAME_CHILD_INFO_NEW_7");
        IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
        EventBus.getDefault().post(new EventBusEntity("EVENT_DISLOADING", true));
    }
}
