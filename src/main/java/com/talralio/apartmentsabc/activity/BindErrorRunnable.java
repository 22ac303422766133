/*
 * Runs on the UI thread after phone binding fails, carrying the error code and message from
 * BindPhoneListener. It first reports the failure through Main6Activity.callToFailed with -1 and
 * an empty message, then closes the verification login page. Code 1101 only shows the message as a
 * toast; every other code opens a bind-error popup whose buttons BindErrorItemsClickListener
 * handles.
 */
package com.talralio.apartmentsabc.activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.talralio.apartmentsabc.relationship.popup.CustomOneBindErrorPopup;

import unnamed.PopupBuilder;

public class BindErrorRunnable implements Runnable {
    final BindPhoneListener bindPhoneListener;
    final int val$code;
    final String val$msg;

    public BindErrorRunnable(BindPhoneListener bindPhoneListener, int code, String msg) {
        this.bindPhoneListener = bindPhoneListener;
        this.val$code = code;
        this.val$msg = msg;
    }

    @Override
    public void run() {
        Main6Activity.callToFailed(bindPhoneListener.loginAuthListener.activity, -1, "", bindPhoneListener.loginAuthListener.isHarmony);
        // The message is shown only in the 1101 branch; for any other code it is never displayed.
        if (val$code == 1101) {
            bindPhoneListener.loginAuthListener.activity.showToast(val$msg);
            JVerificationInterface.dismissLoginAuthActivity();
            Main6Activity.runFinishLoginPage(bindPhoneListener.loginAuthListener.activity);
        } else {
            JVerificationInterface.dismissLoginAuthActivity();
            Main6Activity.runFinishLoginPage(bindPhoneListener.loginAuthListener.activity);
            CustomOneBindErrorPopup onebindErrorPopup = new CustomOneBindErrorPopup(bindPhoneListener.loginAuthListener.activity);
            onebindErrorPopup.setItemClickListener(new BindErrorItemsClickListener(this));
            // The popup cannot be closed with back, by tapping outside or by dragging, so the user
            // must pick one of its two actions.
            new PopupBuilder.Builder(bindPhoneListener.loginAuthListener.activity)
                    .setDismissOnBack(false).setDismissOnOutside(false).setShadowBackground(false)
                    .setDraggable(false)
                    .withPopup(onebindErrorPopup)
                    .show();
        }
    }
}
