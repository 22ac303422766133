/*
 * Receives the outcome of bindPhone, which LoginAuthListener starts after a successful
 * verification. Errors, and successes without isHarmony, are finished on the UI thread through
 * BindErrorRunnable or BindSuccessRunnable.
 */
package com.talralio.apartmentsabc.activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.ai.OnBindPhoneListener;
import com.talralio.common.sp.SPKey;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class BindPhoneListener implements OnBindPhoneListener {
    final LoginAuthListener loginAuthListener;

    public BindPhoneListener(LoginAuthListener loginAuthListener) {
        this.loginAuthListener = loginAuthListener;
    }

    @Override
    public void onBindPhoneSuccess(String phoneNumber) {
        // With isHarmony set, the login page is closed and callLoginAccount continues with the
        // phone number. The cached user info is not touched and BindSuccessRunnable does not run.
        if (loginAuthListener.isHarmony) {
            JVerificationInterface.dismissLoginAuthActivity();
            Main6Activity.callLoginAccount(loginAuthListener.activity, phoneNumber);
        } else {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // With no cached user, the phone number is not saved, but the success screen still
            // runs. Otherwise the number is stored in UserManager and as JSON under the USER_INFO
            // preference key, so both copies agree.
            if (userInfo != null) {
                userInfo.setPhone(phoneNumber);
                UserManager.getInstance().setUserInfo(userInfo);
                PreferenceStore.putString2(loginAuthListener.activity, SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));
            }
            loginAuthListener.activity.runOnUiThread(new BindSuccessRunnable(this));
        }
    }

    @Override
    public void onBindPhoneError(int code, String desc) {
        loginAuthListener.activity.runOnUiThread(new BindErrorRunnable(this, code, desc));
    }
}
