/*
 * A centered popup that turns on a home control lock. When the open button is tapped, it reads the
 * phone-side unlock type from the device and sends the user into one of three flows: password
 * confirmation, biometric verification, or biometric setup. mPhoneFaceLockStatus holds the chosen
 * type across the click handler, the flows and onSetC50C50DeviceLock. This popup is the listener
 * passed to every setDeviceLock call. On a successful reply with a non-zero type, it saves the
 * type and an on flag for the user, posts a refresh event, tracks analytics and dismisses.
 * Binding, the animation and the PhoneApi are all set up in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.c50.BiometricActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirst4C6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BiometricPromptUtil;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger2;
import unnamed.PopupHelper.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * 用弹窗来显示：开启首页管控锁
 */
public class CustomC50OpenLockSettingPopup extends CenterPopupView implements
        OnC50CommonListener {

    /**
     * Bound by ButterKnife in onCreate, so it is null until then. onDismiss cancels its animation
     * before unbinding.
     */
    @BindView(R.id.mLottie)
    LottieAnimationView mLottie;
    /**
     * Receives "CHECK_YOUTH_GUARDIAN_PASSWORD" only from the password step inside
     * go2BiometricSetting. It may be null, and every use checks for that.
     */
    private OnCustomItemClickListener<String> mListener;
    //0:没有设置，1:指纹，2：面容 3:密码
    private int mPhoneFaceLockStatus;
    /**
     * Created in onCreate. The click handlers are wired by the same ButterKnife.bind call, so
     * onClick cannot run before this field is set.
     */
    private PhoneApi mC50Api;
    /**
     * Built lazily on the first recognition failure or permanent error, then reused. Later errors
     * change its type in place instead of stacking a second popup.
     */
    private CustomC50BiometricErrorPopup mBiometricErrorPopup;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDismiss. It stays null if
     * onCreate never ran.
     */
    private Unbinder unbinder;

    /**
     * The listener is stored as given and may be null.
     */
    public CustomC50OpenLockSettingPopup(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain the mLottie, mIvClose and mBtnOpenLock ids, because ButterKnife
        // binds them by these ids.
        return R.layout.dialog_custom_c50_open_lock_setting;
    }

    @OnClick({R.id.mIvClose, R.id.mBtnOpenLock})
    public void onClick(View view) {
        // Returns early when ClickUtils reports a fast click, so a double tap does not start two
        // device reads.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mBtnOpenLock:
                // The anonymous listener only handles the read reply. Its data string is parsed as
                // the lock type that every later flow branches on.
                mC50Api.getC50DeviceLockSync(new OnC50CommonListener() {
                    @Override
                    public void onGetC50C50DeviceLockSync(boolean isCommunication, String data, String errorTip) {
                        try {
                            // On a communication failure the popup stays open. The device's error
                            // tip is shown only when it is non-empty.
                            if (!isCommunication) {
                                if (!TextUtils.isEmpty(errorTip)) {
                                    ((BaseActivity) getContext()).showToast(errorTip);
                                }
                                return;
                            }
                            // If data is null or not a number, parseInt throws before the
                            // assignment. The field keeps its previous value, the exception is
                            // only logged, and no flow starts.
                            mPhoneFaceLockStatus = Integer.parseInt(data);
                            // Worked routing: data "3" goes to onUsingPswLock. "1" or "2" goes to
                            // onStartVerification with that same value. "0" or any other integer
                            // goes to go2BiometricSetting.
                            if (mPhoneFaceLockStatus == 3) {
                                onUsingPswLock();
                            } else {
                                if (mPhoneFaceLockStatus == 2 || mPhoneFaceLockStatus == 1) {
                                    onStartVerification(mPhoneFaceLockStatus);
                                } else {
                                    go2BiometricSetting();
                                }
                            }
                        } catch (Exception e) {
                            // This catch also covers a failed cast of the context to BaseActivity.
                            // In that case nothing is shown and the popup stays open.
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Used when the device reports no lock type. It checks biometric support through two
     * listeners, one for fingerprint and one for face, and their bodies are identical, so a change
     * to one must be copied to the other. If the method is supported, or the result code is 11, -1
     * or -2, it opens BiometricActivity with 1 and closes. Otherwise it asks the server for the
     * lock status and either shows the password popup or starts guardian setup. This popup is
     * dismissed on every branch.
     */
    private void go2BiometricSetting() {
        BiometricPromptUtil.getInstance().checkBiometricSupport(getContext(), new BiometricPromptUtil.OnFingerSupportResultListener() {
            @Override
            public void fingerSupportResult(boolean is, int code) {
                // A supported result and the codes 11, -1 and -2 below all lead to the same launch
                // and dismiss.
                if (is) {//检测处理可以使用指纹解锁
                    BiometricActivity.launch(getContext(), 1);
                    dismiss();
                } else {
                    if (code == 11 || code == -1 || code == -2) {//没有设置 ，带引导用户设置
                        BiometricActivity.launch(getContext(), 1);
                        dismiss();
                    } else {
                        ((Main6Activity) getContext()).showLoading(false);
                        // For any other code, loading is shown through a cast of this popup's
                        // context to Main6Activity. That cast requires the popup to have been
                        // built with that activity.
                        UserApi userApi = new UserApi(getContext());
                        userApi.lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String errorCode, LockStatusBean bean) {
                                try {
                                    ((Main6Activity) getContext()).disLoading();
                                    // A null bean is treated the same as a lock_exit other than 1,
                                    // so the user goes to guardian setup.
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        // This flow uses CustomC50HomeOpenControlLockPopup, and on
                                        // completion it does not call setDeviceLock itself. It
                                        // only tracks the event and passes
                                        // "CHECK_YOUTH_GUARDIAN_PASSWORD" to mListener, which was
                                        // captured here and still fires after this popup is gone.
                                        CustomC50HomeOpenControlLockPopup customPopup = new CustomC50HomeOpenControlLockPopup(getContext(), new CustomC50HomeOpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("zhuangtai", "未开启");
                                                map.put("leixing", "密码");
                                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                                if (mListener != null) {
                                                    mListener.onCustomItemClick("CHECK_YOUTH_GUARDIAN_PASSWORD");
                                                }
                                            }
                                        });
                                        // Back press and outside touches cannot close the password
                                        // popup. Unlike the password popups in the other flows, it
                                        // is destroyed on dismiss.
                                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(customPopup).show();
                                        // This popup closes right after the next one is shown, so
                                        // the password popup replaces it on screen.
                                        dismiss();
                                    } else {
                                        // There is no guardian lock, so guardian setup is launched
                                        // and this popup closes.
                                        GuardianFirst4C6Activity.launch(getContext(), "", false, true);
                                        dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }, new BiometricPromptUtil.OnFaceSupportResultListener() {
            // Mirrors the fingerprint listener above line for line. Keep the two branches in step.
            @Override
            public void faceSupportResult(boolean is, int code) {
                if (is) {
                    BiometricActivity.launch(getContext(), 1);
                    dismiss();
                } else {
                    if (code == 11 || code == -1 || code == -2) {//没有设置 ，带引导用户设置
                        BiometricActivity.launch(getContext(), 1);
                        dismiss();
                    } else {
                        ((Main6Activity) getContext()).showLoading(false);
                        UserApi userApi = new UserApi(getContext());
                        userApi.lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String errorCode, LockStatusBean bean) {
                                try {
                                    ((Main6Activity) getContext()).disLoading();
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50HomeOpenControlLockPopup customPopup = new CustomC50HomeOpenControlLockPopup(getContext(), new CustomC50HomeOpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("zhuangtai", "未开启");
                                                map.put("leixing", "密码");
                                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                                if (mListener != null) {
                                                    mListener.onCustomItemClick("CHECK_YOUTH_GUARDIAN_PASSWORD");
                                                }
                                            }
                                        });
                                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(customPopup).show();
                                        dismiss();
                                    } else {
                                        GuardianFirst4C6Activity.launch(getContext(), "", false, true);
                                        dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 开始验证
     */
    private void onStartVerification(int phoneFaceLockStatus) {
        // The current top activity is cast to Main6Activity, so this flow requires that activity
        // to be on top. The verification results below use it for toasts and loading.
        Main6Activity activity = (Main6Activity) ActivityStack.getInstance().currentActivity();
        BiometricPromptUtil biometricPromptUtil = BiometricPromptUtil.getInstance();
        // phoneFaceLockStatus only chooses the lockType for the setup hint. Which listener,
        // fingerprint or face, receives the result is decided by BiometricPromptUtil.
        biometricPromptUtil.checkBiometricSupport(activity, new BiometricPromptUtil.OnFingerSupportResultListener() {
            @Override
            public void fingerSupportResult(boolean isSupportFinger, int code) {
                if (isSupportFinger) {//检测处理可以使用指纹解锁
                    //判断使用什么方式解锁
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // API 28 and above uses the system biometric prompt. Older versions use
                        // the util's fingerprint dialog.
                        biometricPromptUtil.showBiometricPrompt(getContext(), "指纹验证", "扫描指纹，验证身份", "取消");
                    } else {
                        //低版本直接进
                        biometricPromptUtil.showFingerprintDialog(activity, "请验证指纹解锁", "取消");
                    }
                    // The result listener is registered after the prompt is shown. On success it
                    // sends 1, but mPhoneFaceLockStatus keeps the value read at click time, and
                    // onSetC50C50DeviceLock records that value.
                    biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                        @Override
                        public void fingerResult(boolean success, int code) {
                            if (success) {//验证 成功，发送请求到设备
                                Map<String, Object> map = new HashMap<>();
                                map.put("zhuangtai", "未开启");
                                map.put("leixing", "指纹");
                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                try {
                                    activity.showToast("验证成功");
                                    activity.showLoading(false);
                                    // Loading is shown before the request, and the reply handler
                                    // hides it on both success and failure.
                                    mC50Api.setDeviceLock(1, CustomC50OpenLockSettingPopup.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A failed scan only shows a toast. This popup stays open so the
                                // user can try again.
                                activity.showToast("验证失败");
                            }
                        }
                    });
                } else {
                    if (code == 11 || code == -1 || code == -2) {//没有设置 ，带引导用户设置
                        // Worked value: status 2 gives lockType 255, and status 1, or any other
                        // value, gives 15.
                        int lockType = phoneFaceLockStatus == 2 ? 255 : 15;
                        // The hint popup acts only on "CHECK_YOUTH_GUARDIAN_PASSWORD". Any other
                        // string it reports is ignored by the switch.
                        CustomC50UnOpenFunHintPopup funHintPopup = new CustomC50UnOpenFunHintPopup(getContext(), lockType, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String s) {
                                switch (s) {
                                    case "CHECK_YOUTH_GUARDIAN_PASSWORD":
                                        CustomC50OpenControlLockPopup customPopup = new CustomC50OpenControlLockPopup(getContext(), new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("zhuangtai", "未开启");
                                                map.put("leixing", "密码");
                                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                                activity.showLoading(false);
                                                // The field is set to 3 before the request, so the
                                                // success reply records password as the type instead
                                                // of the biometric value read at click time.
                                                mPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, CustomC50OpenLockSettingPopup.this);
                                            }
                                        });
                                        // Unlike the password popup in go2BiometricSetting, this
                                        // one is not marked destroy-on-dismiss, and this popup is
                                        // not dismissed. It closes only when the device reply
                                        // succeeds.
                                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPopup).show();
                                        break;
                                }
                            }
                        });
                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(funHintPopup).show();
                    } else {
                        // Any other code falls back to the server lock status, the same way
                        // onUsingPswLock does.
                        activity.showLoading(false);
                        UserApi userApi = new UserApi(getContext());
                        userApi.lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String errorCode, LockStatusBean bean) {
                                try {
                                    activity.disLoading();
                                    // Both outcomes leave this popup open. It closes only through
                                    // a successful onSetC50C50DeviceLock.
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50OpenControlLockPopup customPopup = new CustomC50OpenControlLockPopup(getContext(), new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("zhuangtai", "未开启");
                                                map.put("leixing", "密码");
                                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                                activity.showLoading(false);
                                                mPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, CustomC50OpenLockSettingPopup.this);
                                            }
                                        });
                                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPopup).show();
                                    } else {
                                        GuardianFirst4C6Activity.launch(getContext(), "", false, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }, new BiometricPromptUtil.OnFaceSupportResultListener() {
            @Override
            public void faceSupportResult(boolean is, int code) {
                // The face prompt is shown only on API 28 and above. The result listener below is
                // registered on every version.
                if (is) {
                    //判断使用什么方式解锁
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        biometricPromptUtil.showBiometricPrompt(getContext(), "面容验证", "面容识别，验证身份", "取消");
                    }
                    // Face results arrive through the same OnFingerResultListener type that the
                    // fingerprint path uses.
                    biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                        @Override
                        public void fingerResult(boolean success, int code) {
                            if (success) {//验证 成功，发送请求到设备
                                Map<String, Object> map = new HashMap<>();
                                map.put("zhuangtai", "未开启");
                                map.put("leixing", "面容");
                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                try {
                                    activity.showToast("验证成功");
                                    activity.showLoading(false);
                                    // Sends 2. The saved type again comes from
                                    // mPhoneFaceLockStatus, not from this argument.
                                    mC50Api.setDeviceLock(2, CustomC50OpenLockSettingPopup.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Failure codes map as follows: -1 or 7 shows the
                                // recognition-failed notice, 15 shows the invalid notice and then
                                // resets the lock, 9 shows the permanent notice, 10 is only
                                // logged, and any other code does nothing.
                                if (code == -1 || code == 7) {
                                    if (mBiometricErrorPopup == null) {
                                        CustomC50BiometricErrorPopup errorPopup = new CustomC50BiometricErrorPopup(getContext(), "BIMETRIC_RECOGNITION_FAILED");
                                        // The builder returns the same popup cast back to its own
                                        // type, which lets later failures call setErrorType on it.
                                        mBiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(errorPopup);
                                    } else {
                                        mBiometricErrorPopup.setErrorType("BIMETRIC_RECOGNITION_FAILED");
                                    }
                                    // Shown only if it is not already visible, so repeated
                                    // failures while it is open just update its type.
                                    if (!mBiometricErrorPopup.isShow()) {
                                        mBiometricErrorPopup.show();
                                    }
                                } else if (code == 15) {
                                    // 生物识别已失效：提示后关闭弹窗时重置设备锁
                                    CustomC50BiometricErrorPopup errorPopup = new CustomC50BiometricErrorPopup(getContext(), "BIMETRIC_INVALID");
                                    // Dismissing the invalid-biometric notice sends
                                    // setDeviceLock(0). Its reply also arrives in
                                    // onSetC50C50DeviceLock, which does not record a reset as an
                                    // opened lock.
                                    PopupBuilder popupBuilder = new PopupBuilder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).setPopupCallback(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            activity.showLoading(false);
                                            // Setting the field to 0 before the request is what
                                            // sends that reply down the early-return branch.
                                            mPhoneFaceLockStatus = 0;
                                            mC50Api.setDeviceLock(0, CustomC50OpenLockSettingPopup.this);
                                        }
                                    });
                                    // A new builder and notice are made on every code 15 result.
                                    // This one is not cached in mBiometricErrorPopup.
                                    popupBuilder.asCustom(errorPopup).show();
                                } else {
                                    // Code 9 shares the cached error popup with codes -1 and 7,
                                    // switching its type to the permanent variant.
                                    if (code == 9) {
                                        if (mBiometricErrorPopup == null) {
                                            CustomC50BiometricErrorPopup errorPopup = new CustomC50BiometricErrorPopup(getContext(), "BIMETRIC_RECOGNITION_PERMANENT");
                                            mBiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(errorPopup);
                                        } else {
                                            mBiometricErrorPopup.setErrorType("BIMETRIC_RECOGNITION_PERMANENT");
                                        }
                                        if (!mBiometricErrorPopup.isShow()) {
                                            mBiometricErrorPopup.show();
                                        }
                                    } else if (code == 10) {//点击取消
                                        // A cancel only writes a log line. This popup stays open
                                        // for another tap.
                                        Logger2.d("指纹/面容验证已取消");
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Same setup hint and password fallback as the fingerprint branch, chosen from
                    // the face support result.
                    if (code == 11 || code == -1 || code == -2) {//没有设置 ，带引导用户设置
                        int lockType = phoneFaceLockStatus == 2 ? 255 : 15;
                        CustomC50UnOpenFunHintPopup funHintPopup = new CustomC50UnOpenFunHintPopup(getContext(), lockType, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String s) {
                                switch (s) {
                                    case "CHECK_YOUTH_GUARDIAN_PASSWORD":
                                        CustomC50OpenControlLockPopup customPopup = new CustomC50OpenControlLockPopup(getContext(), new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("zhuangtai", "未开启");
                                                map.put("leixing", "密码");
                                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                                activity.showLoading(false);
                                                mPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, CustomC50OpenLockSettingPopup.this);
                                            }
                                        });
                                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPopup).show();
                                        break;
                                }
                            }
                        });
                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(funHintPopup).show();
                    } else {
                        // Same server lock status fallback as the fingerprint branch. Keep the two
                        // copies in step.
                        activity.showLoading(false);
                        UserApi userApi = new UserApi(getContext());
                        userApi.lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String errorCode, LockStatusBean bean) {
                                try {
                                    activity.disLoading();
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50OpenControlLockPopup customPopup = new CustomC50OpenControlLockPopup(getContext(), new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("zhuangtai", "未开启");
                                                map.put("leixing", "密码");
                                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                                activity.showLoading(false);
                                                mPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, CustomC50OpenLockSettingPopup.this);
                                            }
                                        });
                                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPopup).show();
                                    } else {
                                        GuardianFirst4C6Activity.launch(getContext(), "", false, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 手机使用密码解锁
     */
    private void onUsingPswLock() {
        // Used for device type 3. The cast to Main6Activity requires that activity to be on top,
        // and loading stays visible until the server replies.
        Main6Activity activity = (Main6Activity) ActivityStack.getInstance().currentActivity();
        activity.showLoading(false);
        UserApi userApi = new UserApi(getContext());
        userApi.lockStatus(new OnGuardianListener() {
            @Override
            public void onLockStatusCallback(String errorCode, LockStatusBean bean) {
                try {
                    activity.disLoading();
                    // With a guardian lock present, the user confirms with the password popup.
                    // Otherwise guardian setup starts, and this popup stays open.
                    if (bean != null && bean.getLock_exit() == 1) {
                        CustomC50OpenControlLockPopup customPopup = new CustomC50OpenControlLockPopup(getContext(), new CustomC50OpenControlLockPopup.OnInputListener() {
                            @Override
                            public void onInputComplete() {
                                Map<String, Object> map = new HashMap<>();
                                map.put("zhuangtai", "未开启");
                                map.put("leixing", "密码");
                                EventTracker.getInstance().onEvent("C6_首页管控锁", map);
                                activity.showLoading(false);
                                // No field update is needed here, because the click handler
                                // already stored 3 before calling this method.
                                mC50Api.setDeviceLock(3, CustomC50OpenLockSettingPopup.this);
                            }
                        });
                        new PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPopup).show();
                    } else {
                        // The popup is not dismissed, so it is still visible when the user returns
                        // from setup.
                        GuardianFirst4C6Activity.launch(getContext(), "", false, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the reply to every setDeviceLock call made here, with the values 0, 1, 2 and 3. It
     * tells a reset apart from an opening only by mPhoneFaceLockStatus.
     */
    @Override
    public void onSetC50C50DeviceLock(boolean isCommunication, String errorTip) {
        // Resolved from the activity stack rather than from the popup's context. This requires the
        // top activity to be a Main6Activity.
        BaseActivity activity = (Main6Activity) ActivityStack.getInstance().currentActivity();
        try {
            if (isCommunication) {
                // A reset reply only hides loading. It saves no preference, posts no event and
                // does not dismiss.
                if (mPhoneFaceLockStatus == 0) {
                    activity.disLoading();
                    return;
                }
                // This stores the type last requested: the type read from the device at click
                // time, or 3 once the user falls back to the guardian password.
                PreferenceStore.putInt(activity, "KEY_NAME_C50_CONTROL_LOCK_TYPE" + activity.getUsrId(), mPhoneFaceLockStatus);
                // Both keys end with the current user id, so each user's type and on flag are
                // stored separately.
                PreferenceStore.putBoolean(activity, "KEY_NAME_C50_CONTROL_LOCK" + activity.getUsrId(), true);
                // Posted after the preferences are written, so receivers that read them see the
                // new state.
                IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_LOCK_STATUS"));
                activity.showToast("首页管控锁已开启");
                Map<String, Object> map = new HashMap<>();
                map.put("zhuangtai", "开启");
                // Worked label: type 1 gives "指纹", 2 gives "面容" and 3 gives "密码". Any other
                // non-zero value keeps "未设置".
                String leixing = "未设置";
                if (mPhoneFaceLockStatus == 1) {
                    leixing = "指纹";
                } else if (mPhoneFaceLockStatus == 2) {
                    leixing = "面容";
                } else if (mPhoneFaceLockStatus == 3) {
                    leixing = "密码";
                }
                map.put("leixing", leixing);
                EventTracker.getInstance().onEvent("C6_设置_管控锁_开关", map);
                activity.disLoading();
                // The popup closes only after a successful opening.
                dismiss();
            } else {
                // On a device failure the popup stays open and shows the tip only when it is
                // non-empty.
                activity.disLoading();
                if (!TextUtils.isEmpty(errorTip)) {
                    activity.showToast(errorTip);
                }
            }
        } catch (Exception e) {
            // Loading is hidden here as well, so a failure partway through the success branch does
            // not leave it showing.
            activity.disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public int getMaxWidth() {
        // The width is capped at the full app width instead of the library's default maximum.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first. It sets mLottie and wires the click handlers used afterwards.
        unbinder = ButterKnife.bind(this);
        // The animation asset is loaded from the assets folder and plays as soon as the popup is
        // created.
        mLottie.setAnimation("lottie/control_lock_7.json");
        mLottie.playAnimation();
        // Created after binding. Every device read and write in this popup goes through this
        // instance.
        mC50Api = new PhoneApi(getContext());
    }

    @Override
    public void onShow() {
        // Only delegates to the base class and adds no behavior.
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancelled before unbinding, because ButterKnife's unbind clears the bound view fields.
        mLottie.cancelAnimation();
        // The null check covers a dismiss that happens before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
