/*
 * Entry point for guardian lock verification. It is a lazily created singleton that shows loading
 * and asks UserApi.lockBase for the lock state, handing the answer to a new LockResultHandler. It
 * also holds one native and one Flutter biometric error popup, which the result callbacks read and
 * replace through the static accessors so that repeated failures reuse one popup. The two shorter
 * verify methods differ only in isFlutter, and both pass false for alwaysResult.
 */
package com.talralio.apartmentsabc.utils;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorFlutterPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;
import com.talralio.common.api.UserApi;

/**
 * 功能描述: 掌心锁验证工具类
 **/
public class GuardianLockVerifier {

    /**
     * Assigned only in getInstance, which is synchronized so that concurrent first calls create a
     * single instance.
     */
    public static GuardianLockVerifier instance;
    public CustomC50BiometricErrorPopup errorPopup;
    public CustomC50BiometricErrorFlutterPopup flutterErrorPopup;

    private GuardianLockVerifier() {}

    public static CustomC50BiometricErrorFlutterPopup getFlutterErrorPopup(GuardianLockVerifier verifier) {
        return verifier.flutterErrorPopup;
    }

    public static CustomC50BiometricErrorPopup getErrorPopup(GuardianLockVerifier verifier) {
        return verifier.errorPopup;
    }

    public static void setFlutterErrorPopup(GuardianLockVerifier verifier, CustomC50BiometricErrorFlutterPopup popup) {
        verifier.flutterErrorPopup = popup;
    }

    public static void setErrorPopup(GuardianLockVerifier verifier, CustomC50BiometricErrorPopup popup) {
        verifier.errorPopup = popup;
    }

    /**
     * 获取单例实例
     */
    public static synchronized GuardianLockVerifier getInstance() {
        if (instance == null) {
            instance = new GuardianLockVerifier();
        }
        return instance;
    }

    /**
     * 验证掌心锁
     * @param activity BaseActivity实例
     * @param callback 验证结果回调
     */
    public void verifyGuardian(BaseActivity activity, OnCustomItemClickListener<Boolean> callback) {
        verifyGuardianFull(activity, false, false, callback);
    }

    /**
     * 验证掌心锁（可指定是否由 Flutter 页面调用）
     * @param activity BaseActivity实例
     * @param isFlutter 是否由 Flutter 页面调用
     * @param callback 验证结果回调
     */
    public void verifyGuardianForFlutter(BaseActivity activity, boolean isFlutter, OnCustomItemClickListener<Boolean> callback) {
        verifyGuardianFull(activity, isFlutter, false, callback);
    }

    /**
     * alwaysResult reaches LockResultHandler as isLogout, the value the error popups report on
     * dismissal. The loading shown here is dismissed by the handler.
     */
    public void verifyGuardianFull(BaseActivity activity, boolean isFlutter, boolean alwaysResult, OnCustomItemClickListener<Boolean> callback) {
        activity.showLoading(false);
        UserApi mUserApi = new UserApi(activity);
        mUserApi.lockBase(new LockResultHandler(this, activity, isFlutter, callback, alwaysResult));
    }
}
