/*
 * Acts on the face support check. When face is supported, it pauses a QuestionCamBaseActivity
 * camera, opens the system prompt on Android 9 and later, and registers FaceResultCallback.
 * Otherwise it maps the error code to a toast, or to an error popup that reports back through
 * FaceErrorDismissListener.
 */
package com.talralio.apartmentsabc.utils;

import android.os.Build;

import com.talralio.apartmentsabc.activity.question.QuestionCamBaseActivity;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;
import com.idlefish.flutterboost.FlutterBoost;

import unnamed.PopupBuilder;

public class FaceSupportCallback implements BiometricPromptUtil.OnFaceSupportResultListener {
    final LockResultHandler handler;
    final BiometricPromptUtil biometricPromptUtil;

    public FaceSupportCallback(LockResultHandler handler, BiometricPromptUtil biometricPromptUtil) {
        this.handler = handler;
        this.biometricPromptUtil = biometricPromptUtil;
    }

    @Override
    public void faceSupportResult(boolean success, int i) {
        if (success) {
            // 调用SDK
            // 面容验证前暂停相机
            if (handler.activity instanceof QuestionCamBaseActivity) {
                ((QuestionCamBaseActivity) handler.activity).pauseCameraForFaceAuth();
            }
            // Below Android 9 no prompt opens. The listener is added either way, and
            // FaceResultCallback resumes the camera when a result arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//P 28 = android9
                biometricPromptUtil.showBiometricPrompt(handler.activity, "面容验证", "面容识别，验证身份", "取消");
            }
            // 设置回调
            biometricPromptUtil.addFingerResultListener(new FaceResultCallback(FaceSupportCallback.this));
        } else {
            // 设备不支持
            if (i == 12) {
                // Codes 12 and -3 show a toast and return without a popup, so no result reaches
                // the caller's listener.
                handler.activity.showToast("硬件不支持面容验证功能");
                return;
            }
            // 异常，调起系统面容失败
            if (i == -3) {
                handler.activity.showToast("调用面容验证功能异常");
                return;
            }
            // 面容识别失败
            String biometric_error;
            // Example: i = -1 or i = 11 selects BIMETRIC_CLOSE; any code not listed falls to
            // BIMETRIC_RECOGNITION_FAILED.
            if (i == -2) {
                biometric_error = "BIMETRIC_INVALID";
            } else if (i == -1 || i == 11) {
                biometric_error = "BIMETRIC_CLOSE";
            } else {
                biometric_error = "BIMETRIC_RECOGNITION_FAILED";
            }
            // In Flutter mode both the popup and the builder use FlutterBoost's current activity,
            // so the popup shows over the Flutter page.
            CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(handler.isFlutter ? FlutterBoost.instance().currentActivity() : handler.activity, biometric_error, true);
            new PopupBuilder.Builder(handler.isFlutter ? FlutterBoost.instance().currentActivity() : handler.activity)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new FaceErrorDismissListener(FaceSupportCallback.this)).asCustom(error_popup).show();
        }
    }
}
