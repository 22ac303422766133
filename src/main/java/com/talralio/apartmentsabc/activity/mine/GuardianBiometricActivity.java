/*
 * Verifies a parent's identity for the youth guardian lock by fingerprint, face or password, then
 * saves the chosen lock type through UserApi. On creation, a support check picks which biometric
 * the screen shows and stores that choice in the selected state of mImgBiometricType. That state
 * later decides which variant of the hint popup appears. A tap on the biometric row checks support
 * again, shows the system prompt and, on success, calls saveLockType with 1 for fingerprint or 2
 * for face. The password events handled in onEvent save type 3. Results come back through the
 * OnC50CommonListener callbacks, whose finally blocks dismiss loading and notify AppInitializer.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.BiometricPromptUtil;
import com.talralio.apartmentsabc.views.dialog.CustomC50BiometricErrorPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50UnOpenFunHintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGuardianPswPopup;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInitializer;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.Popups.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * desc   : 青少年守护 验证
 */
public class GuardianBiometricActivity extends MyActivity implements OnC50CommonListener {
    /**
     * Handed to ImmersionBar as the title bar, so the layout is padded below the status bar.
     */
    @BindView(R.id.mRootView)
    View mRootView;


    /**
     * Besides the icon, its selected state records which biometric the screen shows: true for
     * face, false for fingerprint. onClick reads it back to choose the hint popup variant.
     */
    @BindView(R.id.mImgBiometricType)
    ImageView mImgBiometricType;

    @BindView(R.id.mTvBiometricType)
    TextView mTvBiometricType;

    @BindView(R.id.mTvBiometricHintType)
    TextView mTvBiometricHintType;


    private Unbinder mUnbinder;
    /**
     * Built on the first error with code 9 or 7 and then reused, with only its error type swapped,
     * so repeated errors never stack a second copy on screen.
     */
    private CustomC50BiometricErrorPopup mBiometricErrorPopup;
    /**
     * Created in initData. Every lock-saving or lock-closing call passes this activity as its
     * listener, so results arrive through the callbacks at the end of the class.
     */
    private UserApi mUserApi;
    /**
     * Holds the "type" extra, or 0 when the launcher passed none.
     */
    private int mFromType;
    private String mQueCode;
    private boolean isLogout;

    /**
     * Stores the caller's type under the "type" extra, which initData reads back with a default of
     * 0.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, GuardianBiometricActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_c50_guardian_biometric;
    }

    @Override
    public void initView() {
        // The Unbinder is kept so onDestroy can release the views and click listeners bound here.
        mUnbinder = ButterKnife.bind(this);
        // Also switches the status-bar icons to the dark style.
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
        // Stays registered until onDestroy, so guardian events posted elsewhere reach onEvent
        // while the screen exists.
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        mUserApi = new UserApi(this);
        mFromType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading indicator stays up until one of the two support callbacks below calls
        // disLoading.
        showLoading(false);

        // Each listener sets the icon, title and hint in full, so the last one to report decides
        // the screen's look. The fingerprint listener always sets the fingerprint look; the face
        // listener switches to face only when support is true.
        BiometricPromptUtil.getInstance().checkSupport(this, new BiometricPromptUtil.OnFingerSupportResultListener() {
            @Override
            public void fingerSupportResult(boolean support, int code) {
                // Selected false marks the fingerprint look, which onClick later maps to 0xF for
                // the hint popup.
                mImgBiometricType.setSelected(false);
                mImgBiometricType.setImageResource(R.drawable.c50_setting_child_lock_biometric_finger);
                mTvBiometricType.setText("指纹识别");
                mTvBiometricHintType.setText("验证指纹后，可通过指纹信息快速完成身份验证，确保家长真实访问");
                disLoading();
            }
        }, new BiometricPromptUtil.OnFaceSupportResultListener() {
            @Override
            public void faceSupportResult(boolean support, int code) {
                if (support) {
                    // 面容
                    mImgBiometricType.setSelected(true);
                    mImgBiometricType.setImageResource(R.drawable.c50_setting_child_lock_biometric_face);
                    mTvBiometricType.setText("面容识别");
                    mTvBiometricHintType.setText("验证面容后，可通过面容信息快速完成身份验证，确保家长真实访问");
                } else {
                    mImgBiometricType.setSelected(false);
                    mImgBiometricType.setImageResource(R.drawable.c50_setting_child_lock_biometric_finger);
                    mTvBiometricType.setText("指纹识别");
                    mTvBiometricHintType.setText("验证指纹后，可通过指纹信息快速完成身份验证，确保家长真实访问");
                }
                disLoading();
            }
        });
    }

    @OnClick({R.id.mLayUseBiometric, R.id.mLayUsePassword})
    public void onClick(View view) {
        // A second guard on top of the debouncing listener installed by the view binding.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {


            case R.id.mLayUseBiometric:

                // Support is checked again on each tap instead of reusing the onCreate result, so
                // the branch follows the device's current state.
                BiometricPromptUtil biometricPromptUtil = BiometricPromptUtil.getInstance();
                biometricPromptUtil.checkSupport(this, new BiometricPromptUtil.OnFingerSupportResultListener() {
                    @Override
                    public void fingerSupportResult(boolean support, int code) {
                        if (support) {

                            EventTracker.getInstance().trackEvent("我的_青少年守护_设置指纹");
                            // Android P (API 28) and later get the system biometric prompt; older
                            // versions get the utility's own fingerprint dialog.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                biometricPromptUtil.showBiometricPrompt(GuardianBiometricActivity.this,
                                        "指纹验证",
                                        "扫描指纹，验证身份",
                                        "取消");
                            } else {
                                biometricPromptUtil.showFingerprintDialog(GuardianBiometricActivity.this,
                                        "请验证指纹解锁",
                                        "取消");
                            }

                            // Registered after the prompt is shown. A true result counts as a
                            // verified identity; any false result only shows a failure toast,
                            // whatever its code.
                            biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                                @Override
                                public void fingerResult(boolean result, int code) {
                                    if (result) {
                                        // The tracking event is sent before the save, so it is
                                        // recorded even if saveLockType throws.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("zhuangtai", "未开启");
                                        map.put("leixing", "指纹");
                                        EventTracker.getInstance().trackEventWithParams("C6_首页管控锁", map);

                                        try {
                                            showToast("验证成功");
                                            // Loading stays up until a listener callback such as
                                            // onLockSaveCallback dismisses it.
                                            showLoading(false);
                                            // Type 1 is the fingerprint lock. The face path saves
                                            // 2 and the password events in onEvent save 3.
                                            mUserApi.saveLockType(1, GuardianBiometricActivity.this);
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }

                                    } else {
                                        showToast("验证失败");
                                    }
                                }
                            });
                        } else {
                            // Only these three codes lead to the hint popup, which offers the
                            // password instead. Any other unsupported code only asks the user to
                            // retry.
                            if (code == 11 || code == -1 || code == -2) {
                                int isBiometricOpen;
                                // Reads the state set in onCreate: the face look passes 0xFF to
                                // the popup, the fingerprint look 0xF.
                                if (mImgBiometricType.isSelected()) {
                                    // 面容
                                    isBiometricOpen = 0xFF;
                                } else {
                                    // 指纹
                                    isBiometricOpen = 0xF;
                                }


                                // Only the "CHECK_YOUTH_GUARDIAN_PASSWORD" item opens the password
                                // popup; any other content string falls through and does nothing.
                                CustomC50UnOpenFunHintPopup customC50UnOpenFunHintPopup = new CustomC50UnOpenFunHintPopup(GuardianBiometricActivity.this,
                                        isBiometricOpen, false, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String content) {
                                        switch (content) {
                                            case "CHECK_YOUTH_GUARDIAN_PASSWORD":
                                                // Built exactly as for the password row below, with
                                                // the same mQueCode and isLogout values.
                                                CustomGuardianPswPopup customGuardianPswPopup = new CustomGuardianPswPopup(GuardianBiometricActivity.this, mQueCode, isLogout,false);
                                                // The keyboard opens automatically and the popup
                                                // moves up with it, so the input stays visible.
                                                new PopupBuilder(GuardianBiometricActivity.this)
                                                        .dismissOnBackPressed(Boolean.FALSE)
                                                        .dismissOnTouchOutside(Boolean.FALSE)
                                                        .autoOpenSoftInput(true)
                                                        .moveUpToKeyboard(Boolean.TRUE)
                                                        .asCustom(customGuardianPswPopup)
                                                        .show();
                                                break;
                                        }
                                    }
                                });


                                // Neither the back key nor an outside tap closes it, so the user
                                // must choose inside the popup.
                                new PopupBuilder(GuardianBiometricActivity.this)
                                        .dismissOnBackPressed(Boolean.FALSE)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        .asCustom(customC50UnOpenFunHintPopup)
                                        .show();
                            } else {
                                showToast("无法验证指纹，请重试。");
                            }

                        }
                    }
                }, new BiometricPromptUtil.OnFaceSupportResultListener() {
                    @Override
                    public void faceSupportResult(boolean support, int code) {
                        if (support) {
                            EventTracker.getInstance().trackEvent("我的_青少年守护_设置面容");
                            // The face prompt is only shown on P and later. Below P no prompt
                            // appears, but the result listener is still added.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                biometricPromptUtil.showBiometricPrompt(GuardianBiometricActivity.this,
                                        "面容验证",
                                        "面容识别，验证身份",
                                        "取消");
                            }

                            // Uses the same result listener type as the fingerprint path. A false
                            // result is split by its code below.
                            biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                                @Override
                                public void fingerResult(boolean result, int code) {
                                    if (result) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("zhuangtai", "未开启");
                                        map.put("leixing", "面容");
                                        EventTracker.getInstance().trackEventWithParams("C6_首页管控锁", map);
                                        try {
                                            showToast("验证成功");
                                            showLoading(false);
                                            // Type 2 is the face lock.
                                            mUserApi.saveLockType(2, GuardianBiometricActivity.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Codes not listed here produce no feedback at all, and
                                        // code 10 only writes a log line.
                                        switch (code) {
                                            case 10:
                                                Logger2.d("指纹/面容验证已取消");
                                                break;

                                            case 9: {
                                                // The first error builds the popup with this error
                                                // type; later errors reuse it and only change the
                                                // type.
                                                if (mBiometricErrorPopup == null) {
                                                    mBiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(GuardianBiometricActivity.this)
                                                            .dismissOnTouchOutside(Boolean.FALSE)
                                                            .dismissOnBackPressed(Boolean.FALSE)
                                                            .asCustom(new CustomC50BiometricErrorPopup(GuardianBiometricActivity.this, "BIMETRIC_RECOGNITION_PERMANENT", true));
                                                } else {
                                                    mBiometricErrorPopup.setErrorType("BIMETRIC_RECOGNITION_PERMANENT", true);
                                                }


                                                // The isShow check keeps show from being called
                                                // again when errors arrive while the popup is still
                                                // on screen.
                                                if (!mBiometricErrorPopup.isShow()) {
                                                    mBiometricErrorPopup.show();
                                                }

                                                break;
                                            }

                                            // Same handling as case 9, but with the
                                            // "BIMETRIC_RECOGNITION_FAILED" type.
                                            case 7: {
                                                if (mBiometricErrorPopup == null) {
                                                    mBiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(GuardianBiometricActivity.this)
                                                            .dismissOnTouchOutside(Boolean.FALSE)
                                                            .dismissOnBackPressed(Boolean.FALSE)
                                                            .asCustom(new CustomC50BiometricErrorPopup(GuardianBiometricActivity.this, "BIMETRIC_RECOGNITION_FAILED", true));
                                                } else {
                                                    mBiometricErrorPopup.setErrorType("BIMETRIC_RECOGNITION_FAILED", true);
                                                }


                                                if (!mBiometricErrorPopup.isShow()) {
                                                    mBiometricErrorPopup.show();
                                                }
                                                break;
                                            }

                                            // A new popup is built on every call instead of
                                            // reusing the shared field. Because back and outside
                                            // taps are off, closing it from inside is the only way
                                            // on, and its dismiss callback starts doCloseLock.
                                            case 15: {
                                                CustomC50BiometricErrorPopup customC50BiometricErrorPopup = (CustomC50BiometricErrorPopup) new PopupBuilder(GuardianBiometricActivity.this)
                                                        .dismissOnTouchOutside(Boolean.FALSE)
                                                        .dismissOnBackPressed(Boolean.FALSE)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                super.onDismiss(popupView);
                                                                // Loading is shown before the call, so the screen
                                                                // waits for the listener callback that dismisses it.
                                                                showLoading(false);
                                                                mUserApi.doCloseLock(GuardianBiometricActivity.this);
                                                            }
                                                        })
                                                        .asCustom(new CustomC50BiometricErrorPopup(GuardianBiometricActivity.this, "BIMETRIC_INVALID", true));

                                                customC50BiometricErrorPopup.show();
                                                break;
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Mirrors the fingerprint branch, down to the 0xFF/0xF choice; only
                            // the retry toast names the face.
                            if (code == 11 || code == -1 || code == -2) {
                                int isBiometricOpen;
                                if (mImgBiometricType.isSelected()) {
                                    // 面容
                                    isBiometricOpen = 0xFF;
                                } else {
                                    // 指纹
                                    isBiometricOpen = 0xF;
                                }


                                CustomC50UnOpenFunHintPopup customC50UnOpenFunHintPopup = new CustomC50UnOpenFunHintPopup(GuardianBiometricActivity.this,
                                        isBiometricOpen, false, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String content) {
                                        switch (content) {
                                            case "CHECK_YOUTH_GUARDIAN_PASSWORD":
                                                CustomGuardianPswPopup customGuardianPswPopup = new CustomGuardianPswPopup(GuardianBiometricActivity.this, mQueCode, isLogout,false);
                                                new PopupBuilder(GuardianBiometricActivity.this)
                                                        .dismissOnBackPressed(Boolean.FALSE)
                                                        .dismissOnTouchOutside(Boolean.FALSE)
                                                        .autoOpenSoftInput(true)
                                                        .moveUpToKeyboard(Boolean.TRUE)
                                                        .asCustom(customGuardianPswPopup)
                                                        .show();
                                                break;
                                        }
                                    }
                                });


                                new PopupBuilder(GuardianBiometricActivity.this)
                                        .dismissOnBackPressed(Boolean.FALSE)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        .asCustom(customC50UnOpenFunHintPopup)
                                        .show();
                            } else {
                                showToast("无法验证人脸，请重试。");
                            }
                        }
                    }
                });


                break;
            case R.id.mLayUsePassword:

                // The same password popup reached from the hint popup, opened directly with the
                // keyboard up.
                CustomGuardianPswPopup customGuardianPswPopup = new CustomGuardianPswPopup(GuardianBiometricActivity.this, mQueCode, isLogout,false);
                new PopupBuilder(this)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .autoOpenSoftInput(true)
                        .moveUpToKeyboard(Boolean.TRUE)
                        .asCustom(customGuardianPswPopup)
                        .show();


                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to the superclass; this screen reads no result itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // Runs once per instance. The binding throws IllegalStateException if unbind is called
        // again after its target is cleared.
        mUnbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // EVENT_GUARDIAN_SUCCESS is posted by this class's own callbacks, so it closes this screen
        // along with any other registered subscriber.
        switch (eventBusEntity.getId()) {
            case "EVENT_GUARDIAN_SUCCESS":
                finish();
                break;

            // Both password events lead to the same save of lock type 3, with this activity as
            // listener.
            case "EVENT_GUARDIAN":
            case "EVENT_GUARDIAN_RESETPSW":
                showLoading(false);
                mUserApi.saveLockType(3, this);
                break;




            default:
                break;
        }
    }

    @Override
    public void onLockSaveCallback(String msg, boolean isSuccess) {
        // The outer finally runs whether or not the inner block throws, so loading is dismissed
        // and AppInitializer notified on every result. The inner catch keeps a failure in the
        // toast or launch from escaping.
        try {
            try {
                // A null or empty message shows no toast.
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                if (isSuccess) {
                    // The guardian screen is launched before the success event and finish, so it
                    // opens as this screen closes.
                    GuardianActivity.launch(this);

                    IEventBus.post(new EventBusEntity("EVENT_GUARDIAN_SUCCESS"));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                disLoading();
                AppInitializer.onCallbackComplete(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSetC50C50DeviceLock(boolean unLock, String msg) {
        try {
            try {
                if (unLock) {
                    showToast("首页管控锁已开启");
                    // The flag is stored under a key ending in the user id, so each user keeps a
                    // separate value. The refresh event then lets other subscribers reload the
                    // lock status.
                    PreferenceStore.putBoolean(this, "KEY_NAME_C50_CONTROL_LOCK" + getUsrId(), false);
                    IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_LOCK_STATUS"));
                    // On failure the screen stays open and only shows a non-empty message.
                    finish();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                disLoading();
                AppInitializer.onCallbackComplete(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void OnCloseResetListener(int resetType) {
        try {
            try {
                // Only reset type 1 leaves the screen; any other value just dismisses loading and
                // notifies AppInitializer.
                if (resetType == 1) {
                    GuardianActivity.launch(this);
                    IEventBus.post(new EventBusEntity("EVENT_GUARDIAN_SUCCESS"));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                disLoading();
                AppInitializer.onCallbackComplete(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
