/*
 * Acts on the fingerprint support check. When fingerprint is supported, it opens a system prompt
 * and registers FingerResultCallback for the outcome. Otherwise it maps the error code to a toast,
 * or to an error popup whose closing reports back through FingerErrorDismissListener.
 */
package com.talralio.apartmentsabc.utils;

import android.os.Build;

import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;
import com.idlefish.flutterboost.FlutterBoost;

import unnamed.PopupBuilder;

public class FingerSupportCallback implements BiometricPromptUtil.OnFingerSupportResultListener {
    final LockResultHandler handler;
    final BiometricPromptUtil biometricPromptUtil;

    public FingerSupportCallback(LockResultHandler handler, BiometricPromptUtil biometricPromptUtil) {
        this.handler = handler;
        this.biometricPromptUtil = biometricPromptUtil;
    }

    @Override
    public void fingerSupportResult(boolean success, int i) {
        if (success) {
            // 调用SDK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//P 28 = android9
                // Android 9 and later use BiometricPrompt and older versions use the fingerprint
                // dialog, so either branch opens a prompt.
                biometricPromptUtil.showBiometricPrompt(handler.activity, "指纹验证", "扫描指纹，验证身份", "取消");
            } else {
                biometricPromptUtil.showFingerprintDialog(handler.activity, "请验证指纹解锁", "取消");
            }
            // 设置回调
            biometricPromptUtil.addFingerResultListener(new FingerResultCallback(FingerSupportCallback.this));
        } else {
            // 设备不支持
            if (i == 12) {
                // This code and -3 below only show a toast and return, with no popup, so the
                // caller's listener is not called for them.
                handler.activity.showToast("硬件不支持指纹验证功能");
                return;
            }
            // 异常，调起系统指纹失败
            if (i == -3) {
                handler.activity.showToast("调用指纹验证功能异常");
                return;
            }
            // 指纹识别失败
            String biometric_error;
            // Example: i = 11 gives BIMETRIC_CLOSE, and a code not handled above, such as 5, gives
            // BIMETRIC_RECOGNITION_FAILED.
            if (i == -2) {
                biometric_error = "BIMETRIC_INVALID";
            } else if (i == -1 || i == 11) {
                biometric_error = "BIMETRIC_CLOSE";
            } else {
                biometric_error = "BIMETRIC_RECOGNITION_FAILED";
            }
            CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(handler.isFlutter ? FlutterBoost.instance().currentActivity() : handler.activity, biometric_error, true);
            new PopupBuilder.Builder(handler.isFlutter ? FlutterBoost.instance().currentActivity() : handler.activity)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new FingerErrorDismissListener(FingerSupportCallback.this)).asCustom(error_popup).show();
        }
    }
}
