/*
 * Turns the face outcome into a result for the caller or into an error popup. It first calls
 * resumeCameraAfterFaceAuth when the activity is a QuestionCamBaseActivity. Success shows a toast
 * and reports index 2 with TRUE. Codes 9 and 7 show the verifier's shared native or Flutter popup.
 * Code 15 shows a one-off popup whose dismissal sends the close-lock request through
 * FaceCloseLockDismissListener. Code 10 only logs, and codes not listed do nothing.
 */
package com.talralio.apartmentsabc.utils;

import com.talralio.apartmentsabc.activity.question.QuestionCamBaseActivity;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorFlutterPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;
import com.idlefish.flutterboost.FlutterBoost;

import unnamed.Logger2;
import unnamed.PopupBuilder;

public class FaceResultCallback implements BiometricPromptUtil.OnFingerResultListener {
    final FaceSupportCallback supportCallback;

    public FaceResultCallback(FaceSupportCallback supportCallback) {
        this.supportCallback = supportCallback;
    }

    // 验证结果：是否成功及错误码
    @Override
    public void fingerResult(boolean success, int errCode) {
        // 面容验证结束后恢复相机
        if (supportCallback.handler.activity instanceof QuestionCamBaseActivity) {
            ((QuestionCamBaseActivity) supportCallback.handler.activity).resumeCameraAfterFaceAuth();
        }
        // The resume above runs before branching, so the camera comes back on success, on cancel
        // and on every error alike.
        if (success) {
            try {
                supportCallback.handler.activity.showToast("验证成功");
                // Index 2 identifies the face path to the shared listener; the fingerprint path
                // uses 1 for the same event.
                supportCallback.handler.listener.onCustomItemClick(2, Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switch (errCode) {
                //已经取消
                case 10:
                    // Cancel calls no listener, so the caller receives nothing for a cancelled
                    // face prompt.
                    Logger2.d("面容验证已取消");
                    break;

                //超过面容尝试次数
                case 9:
                    if (supportCallback.handler.isFlutter) {
                        // A stored popup is reused whatever activity it was built on; only an
                        // empty slot leads to a new one being created.
                        if (GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier) == null) {
                            // The popup is built on handler.activity even in Flutter mode; only
                            // case 15 switches to FlutterBoost's current activity.
                            CustomC50BiometricErrorFlutterPopup error_popup = new CustomC50BiometricErrorFlutterPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_PERMANENT", true);
                            // The popup is stored on the verifier singleton, so later failures on
                            // either path can find and reuse it.
                            GuardianLockVerifier.setFlutterErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorFlutterPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            // On the reuse path only the error type is switched to the permanent
                            // one.
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_PERMANENT", true);
                        }
                        // Showing the popup only when it is not visible keeps repeated failures
                        // from stacking popups.
                        if (!GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).show();
                    } else {
                        // The native variant repeats the same create-or-reuse steps, kept in
                        // errorPopup.
                        if (GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier) == null) {
                            CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_PERMANENT", true);
                            // Back presses and outside taps do not close the stored popup. No
                            // dismiss callback is attached, so codes 9 and 7 report no result.
                            GuardianLockVerifier.setErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_PERMANENT", true);
                        }
                        if (!GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier).show();
                    }
                    break;

                //面容无效
                case 15: {
                    // In Flutter mode the popup attaches to FlutterBoost's current activity so it
                    // appears over the Flutter page. It is built fresh each time and never stored.
                    CustomC50BiometricErrorPopup error_popup = new CustomC50BiometricErrorPopup(supportCallback.handler.isFlutter ? FlutterBoost.instance().currentActivity() : supportCallback.handler.activity, "BIMETRIC_INVALID", true);
                    // Closing this popup runs FaceCloseLockDismissListener, which shows loading
                    // and sends the close-lock request if a network is available.
                    new PopupBuilder.Builder(supportCallback.handler.isFlutter ? FlutterBoost.instance().currentActivity() : supportCallback.handler.activity)
                            .dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new FaceCloseLockDismissListener(FaceResultCallback.this)).asCustom(error_popup).show();
                    break;
                }

                //识别失败
                case 7:
                    if (supportCallback.handler.isFlutter) {
                        // Same logic as code 9, but with BIMETRIC_RECOGNITION_FAILED. Because both
                        // codes share one stored popup, each call overwrites the other's error
                        // type.
                        if (GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier) == null) {
                            CustomC50BiometricErrorFlutterPopup error_popup = new CustomC50BiometricErrorFlutterPopup(supportCallback.handler.activity, "BIMETRIC_RECOGNITION_FAILED", true);
                            GuardianLockVerifier.setFlutterErrorPopup(supportCallback.handler.verifier, (CustomC50BiometricErrorFlutterPopup) new PopupBuilder.Builder(supportCallback.handler.activity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(error_popup));
                        } else {
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).setErrorType("BIMETRIC_RECOGNITION_FAILED", true);
                        }
                        if (!GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).isShow())
                            GuardianLockVerifier.getFlutterErrorPopup(supportCallback.handler.verifier).show();
                    } else {
                        if (GuardianLockVerifier.getErrorPopup(supportCallback.handler.verifier) == null) {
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
