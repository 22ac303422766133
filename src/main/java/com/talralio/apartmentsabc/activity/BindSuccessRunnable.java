/*
 * After a successful bind, on the UI thread, reports -1 with an empty message through
 * callToFailed, closes the verification login page and then opens SelectIdentityActivity with
 * true.
 */
package com.talralio.apartmentsabc.activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.talralio.apartmentsabc.integral.activity.SelectIdentityActivity;

public class BindSuccessRunnable implements Runnable {
    final BindPhoneListener bindPhoneListener;

    public BindSuccessRunnable(BindPhoneListener bindPhoneListener) {
        this.bindPhoneListener = bindPhoneListener;
    }

    @Override
    public void run() {
        Main6Activity.callToFailed(bindPhoneListener.loginAuthListener.activity, -1, "", bindPhoneListener.loginAuthListener.isHarmony);
        JVerificationInterface.dismissLoginAuthActivity();
        SelectIdentityActivity.newInstance(bindPhoneListener.loginAuthListener.activity, true);
    }
}
