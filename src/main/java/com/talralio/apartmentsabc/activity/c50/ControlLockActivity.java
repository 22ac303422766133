/*
 * Shows one switch for a device control lock and turns the lock on or off through PhoneApi. Status
 * fetches and lock-set requests pass the activity itself as their OnC50CommonListener, so their
 * results come back to the callback methods here. On each resume the current lock status is
 * fetched and shown on the switch. Tapping the row while the switch is on requests status 0. While
 * it is off, the tap first asks the device which lock type to use, then runs a password,
 * fingerprint or face check before requesting status 3, 1 or 2. mTempPhoneFaceLockStatus carries
 * the requested type to onSetC50C50DeviceLock, which updates the switch, saves the result per user
 * and posts a refresh event.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.GuardianFirst4C6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BiometricPromptUtil;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50OpenControlLockPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50UnOpenFunHintPopup;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.c50.C50DeviceUseStatusEntity;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.airbnb.lottie.LottieAnimationView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInitializer;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.Popups.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Implements OnC50CommonListener so the activity can be passed straight to PhoneApi calls. The
 * status result then arrives in onGetC50DeviceUseStatusCallback and each set result in
 * onSetC50C50DeviceLock.
 */
public class ControlLockActivity extends MyActivity implements OnC50CommonListener {

    @BindView(R.id.ll_parental_lock)
    LinearLayout mLlParentalLock;
    @BindView(R.id.root_view)
    View mRootView;
	/**
	 * The checked state is read as the current lock state by onClick, onEvent,
	 * onLockStatusCallback and onSetC50C50DeviceLock, so it must match the device after every
	 * result.
	 */
	@BindView(R.id.swithc_parental_lock)
    Switch mSwitchParentalLock;
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;

    /**
     * Assigned by ButterKnife.bind in initView and released in onDestroy; it must not be used
     * after unbind.
     */
    private Unbinder mUnbinder;
    /**
     * Created in initData and used for every status fetch and lock-set request in this activity.
     */
    private PhoneApi mC50Api;
    /**
     * Last known lock type as the code uses it: 0 when off, 1 after a fingerprint check, 2 after a
     * face check and 3 for the password path. It is written by the status fetch, the sync result
     * in onClick and each successful set.
     */
    private int mPhoneFaceLockStatus;
    /**
     * The type paired with the latest request. It is written by the sync result in onClick and
     * next to most setDeviceLock calls. onSetC50C50DeviceLock reads it to decide the new switch
     * state and the stored type, so it must be assigned before the request it describes.
     */
    private int mTempPhoneFaceLockStatus;
    /**
     * Created lazily and then reused for face-check errors 9, -1 and 7. Later errors only change
     * its error type, so repeated failures update one popup instead of stacking new ones.
     */
    private CustomC50BiometricErrorPopup mBiometricErrorPopup;

    /**
     * Starts the screen with no extras; all state is loaded later by onResume.
     */
    public static void launch(Context content) {
        content.startActivity(new Intent(content, ControlLockActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_control_lock;
    }

    @Override
    public void initView() {
        // Binding must come first, because the next call reads mRootView and the animation lines
        // read mLottie. Before binding, both fields are null.
        mUnbinder = ButterKnife.bind(this);
        // The titleBar call lets ImmersionBar offset the root view for the status bar, and
        // statusBarDarkFont makes the status-bar icons dark on this light screen.
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        // Loads the animation from the app's assets and starts it; onDestroy cancels it.
        mLottie.setAnimation("lottie/control_lock_7.json");
        mLottie.playAnimation();

        // Paired with IEventBus.unRegister in onDestroy. Without this call, onEvent never receives
        // the guardian events.
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        // The API object is created here, and onResume calls it to fetch the status.
        mC50Api = new PhoneApi(this);
        // This spinner stays until onGetC50DeviceUseStatusCallback hides it in its finally block.
        showLoading(false);
    }

    @Override
    public void initListener() {

    }

    /**
     * Password path, taken when the sync in onClick reports type 3, so mTempPhoneFaceLockStatus
     * already holds 3 when this request is sent. It asks UserApi for the guardian lock status.
     * With lock_exit 1, a password input popup is shown and completing it requests status 3;
     * otherwise the guardian setup screen is opened.
     */
    private void onUsingPswLock() {
        showLoading(false);
        // Shows loading for this query; the callback hides it at its start, before deciding what
        // to show.
        new UserApi(this).lockStatus(new OnGuardianListener() {
            @Override
            public void onLockStatusCallback(String code, final LockStatusBean bean) {
                try {
                    disLoading();
                    // A null bean or any lock_exit other than 1 leads to the guardian setup screen
                    // instead of the password popup.
                    if (bean != null && bean.getLock_exit() == 1) {
                        CustomC50OpenControlLockPopup customC50OpenControlLockPopup = new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                            @Override
                            public void onInputComplete() {

                                Map<String, Object> eventMap = new HashMap<>();
                                eventMap.put("zhuangtai", "未开启");
                                eventMap.put("leixing", "密码");
                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                showLoading(false);
                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                            }
                        });
                        // Back and outside touches are disabled, so the popup closes only through
                        // its own controls.
                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customC50OpenControlLockPopup).show();
                    } else {
                        GuardianFirst4C6Activity.launch(ControlLockActivity.this, "", false, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The IMEI is read from preferences on every resume with an empty default. The status
            // is refreshed each time the screen returns, for example after BiometricActivity or
            // the guardian screen closes.
            String imei = PreferenceStore.getString(this, "C50IMEI", "");
            mC50Api.getDeviceUseStatus(imei, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because the handler reads the switch and shows loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_GUARDIAN":
            case "EVENT_GUARDIAN_RESETPSW":
                showLoading(false);
                // Same choice as a completed password check: a checked switch requests 0 and an
                // unchecked one requests 3. mTempPhoneFaceLockStatus is set first so the set
                // callback sees the same value.
                mTempPhoneFaceLockStatus = mSwitchParentalLock.isChecked() ? 0 : 3;
                mC50Api.setDeviceLock(mSwitchParentalLock.isChecked() ? 0 : 3, this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding comes last because ButterKnife clears the bound fields on unbind; cancelling
        // the animation afterwards would read a null mLottie.
        IEventBus.unRegister(this);
        mLottie.cancelAnimation();
        mUnbinder.unbind();
    }

    /**
     * Lint is suppressed because resource ids are not constant expressions in library modules, and
     * this handler switches on them.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_parental_lock})
    public void onClick(View view) {
        // Repeated fast taps are dropped, so one tap starts only one request sequence.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_parental_lock:
                // The spinner is hidden later by disLoading in a callback, such as
                // onSetC50C50DeviceLock or the error branch below.
                showLoading(false);
                // Turning the lock off needs no check: status 0 is requested at once and
                // mTempPhoneFaceLockStatus 0 makes the callback uncheck the switch.
                if (mSwitchParentalLock.isChecked()) {
                    mTempPhoneFaceLockStatus = 0;
                    mC50Api.setDeviceLock(0, this);
                } else {
                    // Turning the lock on first asks the device which lock type it uses; the
                    // answer picks the check to run.
                    mC50Api.getC50DeviceLockSync(new OnC50CommonListener() {
                        @Override
                        public void onGetC50C50DeviceLockSync(boolean isSuccess, String type, String msg) {
                            try {
                                // A failure is thrown into the catch below, so one branch handles
                                // hiding loading and showing msg.
                                if (!isSuccess) {
                                    throw new IllegalStateException(msg);
                                }
                                // Worked cases: type "3" goes to onUsingPswLock, "1" or "2" go to
                                // onStartVerification, and "0" or any other number goes to
                                // go2BiometricSetting. A non-numeric type throws
                                // NumberFormatException and ends in the catch.
                                mTempPhoneFaceLockStatus = Integer.parseInt(type);
                                mPhoneFaceLockStatus = mTempPhoneFaceLockStatus;
                                if (mPhoneFaceLockStatus == 3) {
                                    onUsingPswLock();
                                } else if (mPhoneFaceLockStatus == 2 || mPhoneFaceLockStatus == 1) {
                                    onStartVerification();
                                } else {
                                    go2BiometricSetting();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                disLoading();
                                // With a null or empty msg, only the loading is hidden and no
                                // toast appears.
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                }
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Used when the device reports no usable lock type. checkBiometricSupport answers through a
     * fingerprint listener and a face listener, and both handle results the same way. A supported
     * result, or code 11, -1 or -2, opens BiometricActivity with 0. Any other code falls back to
     * the guardian password flow, which sets mTempPhoneFaceLockStatus to 3 before its request.
     */
    private void go2BiometricSetting() {
        BiometricPromptUtil.getInstance().checkBiometricSupport(ControlLockActivity.this, new BiometricPromptUtil.OnFingerSupportResultListener() {
            @Override
            public void fingerSupportResult(boolean isArrow, int code) {
                if (isArrow) {
                    BiometricActivity.launch(ControlLockActivity.this, 0);
                } else {
                    if (code == 11 || code == -1 || code == -2) {
                        BiometricActivity.launch(ControlLockActivity.this, 0);
                    } else {
                        // Loading is shown again for the guardian query, and the callback hides it
                        // at its start.
                        showLoading(false);
                        new UserApi(ControlLockActivity.this).lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String code, final LockStatusBean bean) {
                                try {
                                    disLoading();
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50OpenControlLockPopup customC50OpenControlLockPopup = new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> eventMap = new HashMap<>();
                                                eventMap.put("zhuangtai", "未开启");
                                                eventMap.put("leixing", "密码");
                                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                                showLoading(false);
                                                // Sets 3 here so onSetC50C50DeviceLock saves and
                                                // reports the password type instead of the 0 left by
                                                // the sync.
                                                mTempPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                                            }
                                        });
                                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customC50OpenControlLockPopup).show();
                                    } else {
                                        GuardianFirst4C6Activity.launch(ControlLockActivity.this, "", false, true);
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
            // Mirrors the fingerprint listener line for line, so a change to one branch must be
            // copied into the other.
            @Override
            public void faceSupportResult(boolean isArrow, int code) {
                if (isArrow) {
                    BiometricActivity.launch(ControlLockActivity.this, 0);
                } else {
                    if (code == 11 || code == -1 || code == -2) {
                        BiometricActivity.launch(ControlLockActivity.this, 0);
                    } else {
                        showLoading(false);
                        new UserApi(ControlLockActivity.this).lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String code, final LockStatusBean bean) {
                                try {
                                    disLoading();
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50OpenControlLockPopup customC50OpenControlLockPopup = new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {

                                                Map<String, Object> eventMap = new HashMap<>();
                                                eventMap.put("zhuangtai", "未开启");
                                                eventMap.put("leixing", "密码");
                                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                                showLoading(false);
                                                mTempPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                                            }
                                        });
                                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customC50OpenControlLockPopup).show();
                                    } else {
                                        GuardianFirst4C6Activity.launch(ControlLockActivity.this, "", false, true);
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
     * Result of the status fetch started in onResume. Status 1, 2 or 3 checks the switch; 0 or any
     * other value unchecks it. A null entity returns early, but the finally block still runs and
     * hides the loading from initData.
     */
    @Override
    public void onGetC50DeviceUseStatusCallback(String code, C50DeviceUseStatusEntity c50DeviceUseStatusEntity) {
        try {
            if (c50DeviceUseStatusEntity == null) {
                return;
            }

            // If getPhone() returns null, the NullPointerException is caught and the switch keeps
            // its previous state.
            mPhoneFaceLockStatus = c50DeviceUseStatusEntity.getPhone().getPhone_face_lock_status();
            mSwitchParentalLock.setChecked(mPhoneFaceLockStatus == 1 || mPhoneFaceLockStatus == 2 || mPhoneFaceLockStatus == 3);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Wrapped in its own try so that a failure while hiding loading cannot leave this
                // callback with an exception.
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the result of every setDeviceLock call made with this activity as listener. On
     * success it updates the switch, the last known type, two per-user preferences and the event
     * bus, then shows a toast and tracks the change. On failure it shows msg if present. In both
     * cases the finally block hides loading and calls AppInitializer.init.
     */
    @Override
    public void onSetC50C50DeviceLock(boolean isSuccess, String msg) {
        try {
            if (isSuccess) {
                // A successful set flips the switch instead of reading the new state back from the
                // device, but a request for 0 always leaves it off. So the switch must still show
                // the state from before the request, and each request must produce exactly one
                // success callback.
                mSwitchParentalLock.setChecked(!mSwitchParentalLock.isChecked() && mTempPhoneFaceLockStatus != 0);
                // Worked cases: switch off with 3 requested becomes checked, so the last known
                // type becomes 3; switch on with 0 requested becomes unchecked, so it becomes 0.
                mPhoneFaceLockStatus = mSwitchParentalLock.isChecked() ? mTempPhoneFaceLockStatus : 0;

                // Both keys end with getUsrId(), so each user keeps separate entries; the stored
                // type equals the new value of mPhoneFaceLockStatus.
                PreferenceStore.putInt(ControlLockActivity.this, "KEY_NAME_C50_CONTROL_LOCK_TYPE" + getUsrId(), mSwitchParentalLock.isChecked() ? mTempPhoneFaceLockStatus : 0);
                // Stored inverted: true when the switch is now off, false when it is on.
                PreferenceStore.putBoolean(ControlLockActivity.this, "KEY_NAME_C50_CONTROL_LOCK" + getUsrId(), !mSwitchParentalLock.isChecked());

                // Tells other screens that listen for this id to reload the lock status.
                IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_LOCK_STATUS"));
                showToast(mSwitchParentalLock.isChecked() ? "首页管控锁已开启" : "首页管控锁已关闭");

                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("zhuangtai", !mSwitchParentalLock.isChecked() ? "关闭" : "开启");
                // The type label comes from the new status: 1 gives the fingerprint label, 2 the
                // face label, 3 the password label and anything else the not-set label. After a
                // switch-off the status is 0, so the not-set label is sent.
                eventMap.put("leixing", mPhoneFaceLockStatus == 1 ? "指纹" : (mPhoneFaceLockStatus == 2 ? "面容" : (mPhoneFaceLockStatus == 3 ? "密码" : "未设置")));
                EventTracker.getInstance().trackEvent("C6_设置_管控锁_开关", eventMap);

            } else {
                // A failed request leaves the switch, the fields and the preferences unchanged.
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
                // Runs after both success and failure, and only after loading is hidden.
                AppInitializer.init(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the sync reports type 1 or 2. Supported fingerprint shows a prompt, requests
     * status 1 on success and only toasts on failure. Supported face shows a prompt on API 28+ and
     * requests status 2 on success; its failures go through error codes. If neither is supported,
     * codes 11, -1 or -2 show a hint popup that offers the password, and other codes use the
     * guardian password flow.
     */
    private void onStartVerification() {
        BiometricPromptUtil biometricPromptUtil = BiometricPromptUtil.getInstance();
        biometricPromptUtil.checkBiometricSupport(this, new BiometricPromptUtil.OnFingerSupportResultListener() {
            @Override
            public void fingerSupportResult(boolean isArrow, int code) {
                if (isArrow) {
                    // BiometricPrompt exists from API level 28, so older devices get the
                    // fingerprint dialog instead.
                    if (Build.VERSION.SDK_INT >= 28) {
                        biometricPromptUtil.showBiometricPrompt(ControlLockActivity.this, "指纹验证", "扫描指纹，验证身份", "取消");
                    } else {
                        biometricPromptUtil.showFingerprintDialog(ControlLockActivity.this, "请验证指纹解锁", "取消");
                    }
                    // The result listener is added after the prompt is shown; a success sends the
                    // request and a failure only shows a toast.
                    biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                        @Override
                        public void fingerResult(boolean isSuccess, int code) {
                            if (isSuccess) {

                                Map<String, Object> eventMap = new HashMap<>();
                                eventMap.put("zhuangtai", "未开启");
                                eventMap.put("leixing", "指纹");
                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                try {
                                    showToast("验证成功");
                                    showLoading(false);
                                    // mTempPhoneFaceLockStatus is not reassigned here and keeps
                                    // the value parsed from the sync result.
                                    mC50Api.setDeviceLock(1, ControlLockActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showToast("验证失败");
                            }
                        }
                    });
                } else {
                    if (code == 11 || code == -1 || code == -2) {
                        // The popup style is 0xff when the stored type is 2 and 0x0f otherwise.
                        int style = mTempPhoneFaceLockStatus == 2 ? 0xff : 0x0f;
                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(
                                new CustomC50UnOpenFunHintPopup(ControlLockActivity.this, style, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String clickType) {
                                        // Only the password click type acts; any other click type
                                        // does nothing in this handler.
                                        switch (clickType) {
                                            case "CHECK_YOUTH_GUARDIAN_PASSWORD":
                                                new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(
                                                        new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                                            @Override
                                                            public void onInputComplete() {

                                                                Map<String, Object> eventMap = new HashMap<>();
                                                                eventMap.put("zhuangtai", "未开启");
                                                                eventMap.put("leixing", "密码");
                                                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                                                showLoading(false);
                                                                // Sets 3 before the request so the set callback
                                                                // saves the password type.
                                                                mTempPhoneFaceLockStatus = 3;
                                                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                                                            }
                                                        })
                                                ).show();
                                                break;
                                        }
                                    }
                                })
                        ).show();
                    } else {
                        // Same guardian lock-status fallback as in go2BiometricSetting.
                        showLoading(false);
                        new UserApi(ControlLockActivity.this).lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String code, final LockStatusBean bean) {
                                try {
                                    disLoading();
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50OpenControlLockPopup customC50OpenControlLockPopup = new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {

                                                Map<String, Object> eventMap = new HashMap<>();
                                                eventMap.put("zhuangtai", "未开启");
                                                eventMap.put("leixing", "密码");
                                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                                showLoading(false);
                                                mTempPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                                            }
                                        });
                                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customC50OpenControlLockPopup).show();
                                    } else {
                                        GuardianFirst4C6Activity.launch(ControlLockActivity.this, "", false, true);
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
            public void faceSupportResult(boolean isArrow, int code) {
                if (isArrow) {
                    // Below API 28 no prompt is shown in this branch, but the result listener
                    // below is still added.
                    if (Build.VERSION.SDK_INT >= 28) {
                        biometricPromptUtil.showBiometricPrompt(ControlLockActivity.this, "面容验证", "面容识别，验证身份", "取消");
                    }

                    // The face check reports through the same OnFingerResultListener type as the
                    // fingerprint check.
                    biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                        @Override
                        public void fingerResult(boolean isSuccess, int code) {
                            if (isSuccess) {

                                Map<String, Object> eventMap = new HashMap<>();
                                eventMap.put("zhuangtai", "未开启");
                                eventMap.put("leixing", "面容");
                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                try {
                                    showToast("验证成功");
                                    showLoading(false);
                                    // Requests type 2 while mTempPhoneFaceLockStatus keeps the
                                    // sync value, which the set callback then stores.
                                    mC50Api.setDeviceLock(2, ControlLockActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Error routing: 10 is only logged, 9 shows the permanent error
                                // popup, -1 and 7 show the failed popup, and 15 shows the invalid
                                // popup whose dismissal turns the lock off. Other codes do
                                // nothing.
                                switch (code) {
                                    case 10:
                                        Logger2.d("指纹/面容验证已取消");
                                        break;

                                    case 9:
                                        // The first error creates and keeps the popup; later
                                        // errors only change its type on the same instance.
                                        if (mBiometricErrorPopup == null) {
                                            mBiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(ControlLockActivity.this).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(new CustomC50BiometricErrorPopup(ControlLockActivity.this, "BIMETRIC_RECOGNITION_PERMANENT"));
                                        } else {
                                            mBiometricErrorPopup.setErrorType("BIMETRIC_RECOGNITION_PERMANENT");
                                        }

                                        // The isShow check avoids calling show on a popup that is
                                        // already visible when errors repeat.
                                        if (!mBiometricErrorPopup.isShow()) {
                                            mBiometricErrorPopup.show();
                                        }
                                        break;

                                    case -1:
                                    case 7:
                                        if (mBiometricErrorPopup == null) {
                                            mBiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(ControlLockActivity.this).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(new CustomC50BiometricErrorPopup(ControlLockActivity.this, "BIMETRIC_RECOGNITION_FAILED"));
                                        } else {
                                            mBiometricErrorPopup.setErrorType("BIMETRIC_RECOGNITION_FAILED");
                                        }

                                        if (!mBiometricErrorPopup.isShow()) {
                                            mBiometricErrorPopup.show();
                                        }

                                        break;
                                    case 15:
                                        // The popup cannot be closed by back or outside touch, so
                                        // its own control triggers onDismiss. That requests status
                                        // 0 with mTempPhoneFaceLockStatus 0, which makes the set
                                        // callback uncheck the switch.
                                        new PopupBuilder(ControlLockActivity.this).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                super.onDismiss(popupView);
                                                showLoading(false);
                                                mTempPhoneFaceLockStatus = 0;
                                                mC50Api.setDeviceLock(0, ControlLockActivity.this);
                                            }
                                        }).asCustom(new CustomC50BiometricErrorPopup(ControlLockActivity.this, "BIMETRIC_INVALID")).show();
                                        break;

                                }
                            }
                        }
                    });
                } else {
                    if (code == 11 || code == -1 || code == -2) {
                        // Same style choice as in the fingerprint branch: 0xff for a stored type
                        // of 2, otherwise 0x0f.
                        int style = mTempPhoneFaceLockStatus == 2 ? 0xff : 0x0f;
                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(
                                new CustomC50UnOpenFunHintPopup(ControlLockActivity.this, style, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String clickType) {
                                        switch (clickType) {
                                            case "CHECK_YOUTH_GUARDIAN_PASSWORD":
                                                new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(
                                                        new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                                            @Override
                                                            public void onInputComplete() {

                                                                Map<String, Object> eventMap = new HashMap<>();
                                                                eventMap.put("zhuangtai", "未开启");
                                                                eventMap.put("leixing", "密码");
                                                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                                                showLoading(false);
                                                                mTempPhoneFaceLockStatus = 3;
                                                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                                                            }
                                                        })
                                                ).show();
                                                break;
                                        }
                                    }
                                })
                        ).show();
                    } else {
                        showLoading(false);
                        new UserApi(ControlLockActivity.this).lockStatus(new OnGuardianListener() {
                            @Override
                            public void onLockStatusCallback(String code, final LockStatusBean bean) {
                                try {
                                    disLoading();
                                    if (bean != null && bean.getLock_exit() == 1) {
                                        CustomC50OpenControlLockPopup customC50OpenControlLockPopup = new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                            @Override
                                            public void onInputComplete() {
                                                Map<String, Object> eventMap = new HashMap<>();
                                                eventMap.put("zhuangtai", "未开启");
                                                eventMap.put("leixing", "密码");
                                                EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                                                showLoading(false);
                                                // Sets 3 before the request so the set callback
                                                // saves the password type.
                                                mTempPhoneFaceLockStatus = 3;
                                                mC50Api.setDeviceLock(3, ControlLockActivity.this);
                                            }
                                        });
                                        new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customC50OpenControlLockPopup).show();
                                    } else {
                                        GuardianFirst4C6Activity.launch(ControlLockActivity.this, "", false, true);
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
     * Listener override that uses the same lock_exit test as the other guardian queries.
     * Completing the password here tracks the off state and, like onEvent, requests 0 when the
     * switch is on and 3 when it is off.
     */
    @Override
    public void onLockStatusCallback(String code, final LockStatusBean bean) {
        try {
            disLoading();
            if (bean != null && bean.getLock_exit() == 1) {
                CustomC50OpenControlLockPopup customC50OpenControlLockPopup = new CustomC50OpenControlLockPopup(ControlLockActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                    @Override
                    public void onInputComplete() {

                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("zhuangtai", "关闭");
                        eventMap.put("leixing", "密码");
                        EventTracker.getInstance().trackEvent("C6_首页管控锁", eventMap);

                        showLoading(false);
                        // Assigned before the request so onSetC50C50DeviceLock works from the same
                        // value.
                        mTempPhoneFaceLockStatus = mSwitchParentalLock.isChecked() ? 0 : 3;
                        mC50Api.setDeviceLock(mSwitchParentalLock.isChecked() ? 0 : 3, ControlLockActivity.this);
                    }
                });
                new PopupBuilder(ControlLockActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customC50OpenControlLockPopup).show();
            } else {
                GuardianFirst4C6Activity.launch(ControlLockActivity.this, "", false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to the superclass; the switch is brought up to date by the status fetch in
     * onResume, not by a result here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
