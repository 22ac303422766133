/*
 * Receives the lock state from the lockBase request and routes verification. Status 0 opens the
 * first-time guardian screen, 1 starts fingerprint, 2 starts face and 3 opens the password popup.
 * Its fields are the context every later callback reaches through handler, so the activity,
 * Flutter flag, result listener and isLogout flow down the whole chain. A lockStatus outside 0 to
 * 3 does nothing, and a failed request shows msg as a toast when it is not empty.
 */
package com.talralio.apartmentsabc.utils;

import android.text.TextUtils;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomGuardianInputPswPopup;
import com.talralio.common.listener.user.OnGuardianListener;
import com.idlefish.flutterboost.FlutterBoost;

import unnamed.PopupBuilder;

public class LockResultHandler implements OnGuardianListener {
    final GuardianLockVerifier verifier;
    final BaseActivity activity;
    final boolean isFlutter;
    /**
     * Raw type: callbacks pass an index (0 close-lock, 1 fingerprint, 2 face, 3 password) and a
     * Boolean.
     */
    final OnCustomItemClickListener listener;
    final boolean isLogout;

    public LockResultHandler(GuardianLockVerifier verifier, BaseActivity activity, boolean isFlutter, OnCustomItemClickListener listener, boolean isLogout) {
        this.verifier = verifier;
        this.activity = activity;
        this.isFlutter = isFlutter;
        this.listener = listener;
        this.isLogout = isLogout;
    }

    @Override
    public void onLockBaseCallback(boolean success, String msg, int lockStatus) {
        try {
            // Loading is dismissed before any prompt opens. The finally block dismisses it again
            // on every path, including the early return.
            activity.disLoading();
            if (success) {
                switch (lockStatus) {
                    case 0: // 首次开启界面
                        GuardianFirstActivity.launch(activity, "", false);
                        break;
                    case 1: // 指纹验证
                        showBiometricPrompt();
                        break;
                    case 2: // 面容验证
                        showFaceBiometricPrompt();
                        break;
                    case 3: // 密码验证
                        showPasswordInput();
                        break;
                }
                return;
            }
            if (!TextUtils.isEmpty(msg)) {
                activity.showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                activity.disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPasswordInput() {
        // In Flutter mode the popup attaches to FlutterBoost's current top activity, not to the
        // activity that started verification.
        CustomGuardianInputPswPopup pay_popup = new CustomGuardianInputPswPopup(
                isFlutter ? FlutterBoost.instance().currentActivity() : activity,
                true, false, new PasswordInputListener(LockResultHandler.this));
        new PopupBuilder.Builder(isFlutter ? FlutterBoost.instance().currentActivity() : activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(pay_popup).show();
    }

    private void showBiometricPrompt() {
        BiometricPromptUtil biometricPromptUtil = BiometricPromptUtil.getInstance();
        // Only the fingerprint support listener is passed and the face slot stays null;
        // showFaceBiometricPrompt does the reverse.
        biometricPromptUtil.checkBiometricSupport(activity, new FingerSupportCallback(LockResultHandler.this, biometricPromptUtil), null);
    }

    private void showFaceBiometricPrompt() {
        BiometricPromptUtil biometricPromptUtil = BiometricPromptUtil.getInstance();
        biometricPromptUtil.checkBiometricSupport(activity, null, new FaceSupportCallback(LockResultHandler.this, biometricPromptUtil));
    }
}
