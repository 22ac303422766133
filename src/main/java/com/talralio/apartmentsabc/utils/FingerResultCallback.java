/*
 * Turns the fingerprint outcome into a result for the caller or into an error popup. Success shows
 * a toast and reports index 1 with TRUE. Codes 9 and 7 show the verifier's shared popup, native or
 * Flutter as chosen by isFlutter. Code 15 shows a fresh popup whose dismissal starts the
 * close-lock request through CloseLockDismissListener. Code 10 only logs, and any other failure
 * code falls through the switch and does nothing.
 */
package com.talralio.apartmentsabc.utils;

import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorFlutterPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;

import unnamed.Logger2;
import unnamed.PopupBuilder;

public class FingerResultCallback implements BiometricPromptUtil.OnFingerResultListener {
    final FingerSupportCallback supportCallback;

    public FingerResultCallback(FingerSupportCallback supportCallback) {
        this.supportCallback = supportCallback;
    }

    // 验证结果：是否成功及错误码
    @Override
    public void fingerResult(boolean success, int errCode) {
        // Exceptions from the toast or the listener are printed and not rethrown.
        if (success) {
            try {
                supportCallback.handler.activity.showToast("验证成功");
                // Index 1 marks the fingerprint path. This method calls the listener only here, so
                // failures never report FALSE from it.
                supportCallback.handler.listener.onCustomItemClick(1, Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switch (errCode) {
                //已经取消
                case 10:
                    // Cancel is treated as no result: the listener is not called, so the caller
                    // gets no callback for a cancelled prompt.
                    Logger2.d("指纹验证已取消");
                    break;

                //超过指纹尝试次数
                case 9:
                    // One popup per kind is kept on the verifier and reused. It is created once per activity,
                    // later calls only switch its error type, and it is shown only if not already
                    // showing, so repeated failures never stack popups. No dismiss callback is
                    // attached, so this case never reports a result.
                    if (supportCallback.handler.isFlutter) {
                        // Example: a popup stored while activity A was current has A as its
                        // context. A call from activity B fails the identity check and builds a
                        // new popup for B, replacing the stored one.
                        if (GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier) == null
                                || GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).getContext() != supportCallback.handler.activity) {
                            // A popup created here keeps this activity and is reused only while
                            // the activity stays the same.
                            CustomC50BiometricErrorFlutterPopup error_popup = new CustomC50BiometricErrorFlutterPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_PERMANENT", true);
                            // The popup is stored through the verifier so the next code 9 or 7
                            // finds it.
                            GuardianLockVerifier.setFlutterErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorFlutterPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            // On the reuse path only the error type changes, so a popup first
                            // shown for code 7 now reads as the permanent error.
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_PERMANENT", true);
                        }
                        if (!GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).show();
                    } else {
                        // The native branch mirrors the Flutter one using errorPopup; the two
                        // stored popups are tracked separately.
                        if (GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier) == null
                                || GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).getContext() != supportCallback.handler.activity) {
                            CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_PERMANENT", true);
                            // Both flags are false, so back presses and outside taps do not close
                            // the stored popup.
                            GuardianLockVerifier.setErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_PERMANENT", true);
                        }
                        if (!GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).show();
                    }
                    break;

                //指纹无效
                case 15: {
                    // Unlike codes 9 and 7, this popup is neither stored nor reused, and closing
                    // it is what starts the close-lock request.
                    CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(supportCallback.handler.activity, "BIMETRIC_INVALID", true);
                    // CloseLockDismissListener reaches the activity and the listener through this
                    // callback's supportCallback.handler chain.
                    new PopupBuilder.Builder(supportCallback.handler.activity)
                            .dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new CloseLockDismissListener(FingerResultCallback.this)).asCustom(error_popup).show();
                    break;
                }

                //识别失败
                case 7:
                    // Same create-or-reuse logic as code 9, but with BIMETRIC_RECOGNITION_FAILED.
                    // Both codes share one stored popup per variant, so they overwrite each
                    // other's error type.
                    if (supportCallback.handler.isFlutter) {
                        if (GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier) == null
                                || GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).getContext() != supportCallback.handler.activity) {
                            CustomC50BiometricErrorFlutterPopup error_popup = new CustomC50BiometricErrorFlutterPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_FAILED", true);
                            GuardianLockVerifier.setFlutterErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorFlutterPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_FAILED", true);
                        }
                        if (!GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).show();
                    } else {
                        if (GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier) == null
                                || GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).getContext() != supportCallback.handler.activity) {
                            CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_FAILED", true);
                            GuardianLockVerifier.setErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_FAILED", true);
                        }
                        if (!GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).show();
                    }
                    break;
            }
        }
    }
}
