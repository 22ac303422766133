/*
 * Lets a parent turn on the home control lock by proving identity with fingerprint, face or a
 * guardian password, then asking PhoneApi to set the device lock. On creation it checks biometric
 * support to pick the face or fingerprint layout. The image view's selected flag stores that
 * choice, and later hint popups read it. The open button runs the matching biometric prompt, while
 * unsupported hardware, some failure codes and the reset button fall back to a lock-status query
 * that leads to a password popup or the guardian setup screen. Every lock request shows loading
 * first and reports back through onSetC50C50DeviceLock, which hides it, and guardian EventBus
 * events can also trigger the password lock.
 */
package com.talralio.apartmentsabc.activity.c50;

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
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInitializer;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * @description 指纹识别
 */
public class BiometricActivity extends MyActivity implements OnC50CommonListener {

    /**
     * Created in initData and used for every setDeviceLock call. This activity is passed as the
     * listener, so each result comes back through onSetC50C50DeviceLock.
     */
    private PhoneApi mC50Api;
    /**
     * Created in initData. Its lockStatus query decides whether the user sees the password popup
     * or is sent to the guardian setup screen.
     */
    private UserApi mUserApi;
    /**
     * Face error popup that is built on first need and then reused by swapping its error type. It
     * stays null until the first face failure with code 9, 7 or -1.
     */
    private CustomC50BiometricErrorPopup mBiometricErrorPopup;
    @BindView(R.id.mRootView)
    View mRootView;
    /**
     * Its selected state is shared between onCreate and onClick. It is true only after the face
     * callback reported support, and then onClick passes 255 instead of 15 to the hint popup.
     */
    @BindView(R.id.mImgBiometricType)
    ImageView mImgBiometricType;
    @BindView(R.id.mTvBiometricType)
    TextView mTvBiometricType;
    @BindView(R.id.mTvBiometricHintType)
    TextView mTvBiometricHintType;
    /**
     * Read from the "type" launch extra and defaults to 0 when that extra is absent.
     */
    private int mFromType;

    /**
     * Kept so onDestroy can release the view bindings made in initView.
     */
    private Unbinder mUnbinder;

    /**
     * Starts this screen with the given value stored under the "type" extra, which initData reads
     * back into mFromType.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, BiometricActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_c50_biometric;
    }

    @Override
    public void initView() {
        // Binding must come first because ImmersionBar below uses mRootView as its title bar, and
        // that field is null until ButterKnife fills it.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        // Needed for onEvent to receive guardian events. It is paired with the unregister call in
        // onDestroy.
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        mC50Api = new PhoneApi(this);
        mUserApi = new UserApi(this);
        // An intent without the extra yields 0.
        mFromType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
    }

    /**
     * Open runs a biometric check and requests the lock with a code that depends on the method
     * used. Reset skips biometrics and goes straight to the lock-status query.
     */
    @OnClick({R.id.mTvBiometricOpen, R.id.mTvBiometricReset})
    public void onClick(View view) {
        //防止重复点击
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mTvBiometricOpen:
                // A shared instance. The same object checks support, shows the prompt and takes
                // the result listener, which is attached only inside a support callback after the
                // prompt is shown.
                BiometricPromptUtil biometricPromptUtil = BiometricPromptUtil.getInstance();
                // Two callbacks are passed, one for fingerprint support and one for face support.
                // Each branch handles its own prompt, success and fallback, and both end in
                // setDeviceLock or a popup that leads to it.
                biometricPromptUtil.checkBiometricSupport(this, new BiometricPromptUtil.OnFingerSupportResultListener() {
                    @Override
                    public void fingerSupportResult(boolean isSupport, int errorCode) {
                        if (isSupport) {
                            // API 28 and newer use the system biometric prompt. Older versions use
                            // the fingerprint dialog with only a title and a cancel label.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                //安卓9.0以及以上的系统
                                biometricPromptUtil.showBiometricPrompt(BiometricActivity.this, "指纹验证", "扫描指纹，验证身份", "取消");
                            } else {
                                //安卓9.0以下的系统
                                biometricPromptUtil.showFingerprintDialog(BiometricActivity.this, "请验证指纹解锁", "取消");
                            }
                            biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                                @Override
                                public void fingerResult(boolean isSuccess, int errorCode) {
                                    // On success, tracking records the fingerprint type, then the
                                    // lock is requested with 1. The loading shown here is cleared
                                    // in onSetC50C50DeviceLock.
                                    if (isSuccess) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("zhuangtai", "未开启");
                                        map.put("leixing", "指纹");
                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);

                                        try {
                                            //指纹验证成功
                                            showToast("验证成功");

                                            showLoading(false);
                                            mC50Api.setDeviceLock(1, BiometricActivity.this);
                                        } catch (Exception err) {
                                            err.printStackTrace();
                                        }
                                    } else {
                                        // A failed fingerprint scan only hides loading and shows a
                                        // toast. No lock request is sent.
                                        disLoading();
                                        showToast("验证失败");
                                    }
                                }
                            });
                        } else {
                            // These three codes lead to the hint popup. Any other unsupported code
                            // runs the lock-status query in the else branch instead.
                            if (errorCode == 11
                                    || errorCode == -1
                                    || errorCode == -2) {

                                // Worked example: with the fingerprint layout the flag is clear
                                // and 15 is passed, and with the face layout it is selected and
                                // 255 is passed.
                                int v = 15;
                                if (mImgBiometricType.isSelected()) {
                                    v = 0b11111111;
                                }
                                disLoading();
                                // Only the CHECK_YOUTH_GUARDIAN_PASSWORD choice does anything, by
                                // opening the password popup. Any other string the popup reports
                                // is ignored.
                                CustomC50UnOpenFunHintPopup popup = new CustomC50UnOpenFunHintPopup(
                                        BiometricActivity.this, v, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String v) {
                                        switch (v) {
                                            case "CHECK_YOUTH_GUARDIAN_PASSWORD": {
                                                // Once a password is entered, tracking records the
                                                // password type and the lock is requested with 3,
                                                // the same code used by every password path in this
                                                // class.
                                                CustomC50OpenControlLockPopup popup = new CustomC50OpenControlLockPopup(BiometricActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                                    @Override
                                                    public void onInputComplete() {
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("zhuangtai", "未开启");
                                                        map.put("leixing", "密码");
                                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);
                                                        showLoading(false);
                                                        getC50Api().setDeviceLock(3, BiometricActivity.this);
                                                    }
                                                });
                                                // Back presses and outside touches are disabled, so
                                                // the user can only leave through the popup's own
                                                // controls.
                                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                        .dismissOnBackPressed(false)
                                                        .dismissOnTouchOutside(false)
                                                        .asCustom(popup).show();
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                });
                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(popup).show();
                            } else {
                                // Loading stays up until the status callback, which hides it
                                // before choosing the next step.
                                showLoading(false);
                                getUserApi().lockStatus(new OnGuardianListener() {
                                    @Override
                                    public void onLockStatusCallback(String status, LockStatusBean lockStatusBean) {
                                        try {
                                            disLoading();
                                            // A getLock_exit of 1 opens the password popup. A null
                                            // bean or any other value sends the user to the
                                            // guardian setup screen.
                                            if (lockStatusBean != null && lockStatusBean.getLock_exit() == 1) {
                                                CustomC50OpenControlLockPopup popup = new CustomC50OpenControlLockPopup(BiometricActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                                    @Override
                                                    public void onInputComplete() {
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("zhuangtai", "未开启");
                                                        map.put("leixing", "密码");
                                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);
                                                        showLoading(false);
                                                        getC50Api().setDeviceLock(3, BiometricActivity.this);
                                                    }
                                                });
                                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                        .dismissOnBackPressed(false)
                                                        .dismissOnTouchOutside(false)
                                                        .asCustom(popup).show();
                                            } else {
                                                // Reached when the status has no existing lock or
                                                // could not be read. The call passes an empty
                                                // string, false and true.
                                                GuardianFirst4C6Activity.launch(BiometricActivity.this, "", false, true);
                                            }
                                        } catch (Exception err) {
                                            err.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, new BiometricPromptUtil.OnFaceSupportResultListener() {
                    @Override
                    public void faceSupportResult(boolean isSupport, int errorCode) {
                        // The system prompt is shown only on API 28 and newer, but the result
                        // listener is attached on every version.
                        if (isSupport) {
                            //支持人脸识别
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                //安卓9.0 以及以上
                                biometricPromptUtil.showBiometricPrompt(BiometricActivity.this, "面容验证", "面容识别，验证身份", "取消");
                            }
                            biometricPromptUtil.addFingerResultListener(new BiometricPromptUtil.OnFingerResultListener() {
                                @Override
                                public void fingerResult(boolean isSuccess, int errorCode) {
                                    // On success, tracking records the face type and the lock is
                                    // requested with 2.
                                    if (isSuccess) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("zhuangtai", "未开启");
                                        map.put("leixing", "面容");
                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);

                                        try {
                                            showToast("验证成功");

                                            showLoading(false);
                                            getC50Api().setDeviceLock(2, BiometricActivity.this);
                                        } catch (Exception err) {
                                            err.printStackTrace();
                                        }
                                    } else {
                                        disLoading();
                                        // Each failure code leads to one outcome. 10 only logs, 9
                                        // and 7/-1 show the cached error popup with different
                                        // types, 15 shows a fresh popup that requests the lock
                                        // with 0 when dismissed, and any other code just leaves
                                        // loading hidden.
                                        switch (errorCode) {
                                            case 10:
                                                Logger2.debug("指纹/面容验证已取消");
                                                break;
                                            case 9:
                                                // The popup is built once and stored through the
                                                // setter. Later errors only change its type, and the
                                                // isShow check avoids a second show while it is
                                                // already visible.
                                                if (getBiometricErrorPopup() == null) {
                                                    setBiometricErrorPopup((CustomC50BiometricErrorPopup) new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                            .dismissOnTouchOutside(false)
                                                            .dismissOnBackPressed(false)
                                                            .asCustom(new CustomC50BiometricErrorPopup(BiometricActivity.this, "BIMETRIC_RECOGNITION_PERMANENT")));
                                                } else {
                                                    getBiometricErrorPopup().setErrorType("BIMETRIC_RECOGNITION_PERMANENT");
                                                }

                                                if (!getBiometricErrorPopup().isShow()) {
                                                    getBiometricErrorPopup().show();
                                                }
                                                break;
                                            case 15:
                                                // Not cached: each code-15 failure builds a new
                                                // popup. Its dismiss callback is the only path here
                                                // that requests the lock with 0.
                                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                        .dismissOnTouchOutside(false)
                                                        .dismissOnBackPressed(false)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                super.onDismiss(popupView);
                                                                // The lock request starts only after the user closes
                                                                // the popup, because it runs from the dismiss
                                                                // callback.
                                                                showLoading(false);
                                                                getC50Api().setDeviceLock(0, BiometricActivity.this);
                                                            }
                                                        })
                                                        .asCustom(new CustomC50BiometricErrorPopup(BiometricActivity.this, "BIMETRIC_INVALID")).show();
                                                break;
                                            case -1:
                                            // -1 and 7 share the FAILED type on the same cached
                                            // popup used for code 9.
                                            case 7:
                                                if (getBiometricErrorPopup() == null) {
                                                    setBiometricErrorPopup((CustomC50BiometricErrorPopup) new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                            .dismissOnTouchOutside(false)
                                                            .dismissOnBackPressed(false)
                                                            .asCustom(new CustomC50BiometricErrorPopup(BiometricActivity.this, "BIMETRIC_RECOGNITION_FAILED")));
                                                } else {
                                                    getBiometricErrorPopup().setErrorType("BIMETRIC_RECOGNITION_FAILED");
                                                }

                                                if (!getBiometricErrorPopup().isShow()) {
                                                    getBiometricErrorPopup().show();
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            });
                        } else {
                            // Same fallback as the fingerprint branch: these codes show the hint
                            // popup, and any other code queries lock status.
                            if (errorCode == 11
                                    || errorCode == -1
                                    || errorCode == -2) {

                                // Worked example: 15 by default, or 255 when onCreate marked face
                                // support by selecting the image.
                                int v = 15;
                                if (mImgBiometricType.isSelected()) {
                                    v = 0b11111111;
                                }
                                disLoading();
                                CustomC50UnOpenFunHintPopup popup = new CustomC50UnOpenFunHintPopup(
                                        BiometricActivity.this, v, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String v) {
                                        switch (v) {
                                            case "CHECK_YOUTH_GUARDIAN_PASSWORD": {
                                                CustomC50OpenControlLockPopup popup = new CustomC50OpenControlLockPopup(BiometricActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                                    @Override
                                                    public void onInputComplete() {
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("zhuangtai", "未开启");
                                                        map.put("leixing", "密码");
                                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);
                                                        showLoading(false);
                                                        getC50Api().setDeviceLock(3, BiometricActivity.this);
                                                    }
                                                });
                                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                        .dismissOnBackPressed(false)
                                                        .dismissOnTouchOutside(false)
                                                        .asCustom(popup).show();
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                });
                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(popup).show();
                            } else {
                                showLoading(false);
                                getUserApi().lockStatus(new OnGuardianListener() {
                                    @Override
                                    public void onLockStatusCallback(String status, LockStatusBean lockStatusBean) {
                                        try {
                                            disLoading();
                                            // Same rule as the fingerprint fallback: a value of 1
                                            // means the password popup, and a null bean or other
                                            // value opens guardian setup.
                                            if (lockStatusBean != null && lockStatusBean.getLock_exit() == 1) {
                                                CustomC50OpenControlLockPopup popup = new CustomC50OpenControlLockPopup(BiometricActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                                    @Override
                                                    public void onInputComplete() {
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("zhuangtai", "未开启");
                                                        map.put("leixing", "密码");
                                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);
                                                        showLoading(false);
                                                        getC50Api().setDeviceLock(3, BiometricActivity.this);
                                                    }
                                                });
                                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                                        .dismissOnBackPressed(false)
                                                        .dismissOnTouchOutside(false)
                                                        .asCustom(popup).show();
                                            } else {
                                                GuardianFirst4C6Activity.launch(BiometricActivity.this, "", false, true);
                                            }
                                        } catch (Exception err) {
                                            err.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            // Reset uses the same lock-status check as the fallbacks above, so both buttons can
            // end in the password lock with code 3.
            case R.id.mTvBiometricReset:
                showLoading(false);
                getUserApi().lockStatus(new OnGuardianListener() {
                    @Override
                    public void onLockStatusCallback(String status, LockStatusBean lockStatusBean) {
                        try {
                            disLoading();
                            // A null bean or a getLock_exit other than 1 sends the user to
                            // guardian setup instead of the password popup.
                            if (lockStatusBean != null && lockStatusBean.getLock_exit() == 1) {
                                CustomC50OpenControlLockPopup popup = new CustomC50OpenControlLockPopup(BiometricActivity.this, new CustomC50OpenControlLockPopup.OnInputListener() {
                                    @Override
                                    public void onInputComplete() {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("zhuangtai", "未开启");
                                        map.put("leixing", "密码");
                                        EventTracker.getInstance().trackEvent("C6_首页管控锁", map);
                                        showLoading(false);
                                        getC50Api().setDeviceLock(3, BiometricActivity.this);
                                    }
                                });
                                new PopupFactory.PopupBuilder(BiometricActivity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(popup).show();
                            } else {
                                GuardianFirst4C6Activity.launch(BiometricActivity.this, "", false, true);
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Support is checked once at creation to choose the layout. Loading is shown first, and
        // whichever callback runs hides it.
        super.onCreate(savedInstanceState);
        showLoading(false);
        BiometricPromptUtil.getInstance().checkBiometricSupport(this, new BiometricPromptUtil.OnFingerSupportResultListener() {
            @Override
            public void fingerSupportResult(boolean isSupport, int errorCode) {
                // Switches to the fingerprint layout and clears the selected flag, which makes
                // onClick pass 15 to the hint popup. These callbacks write to bound views, so the
                // views must already be bound when they run.
                mImgBiometricType.setSelected(false);
                mImgBiometricType.setImageResource(R.mipmap.image_c50_biometric_finger);
                mTvBiometricType.setText("指纹识别");
                mTvBiometricHintType.setText("验证指纹后，可通过指纹信息快速完成身份验证，确保家长真实访问");
                disLoading();
            }
        }, new BiometricPromptUtil.OnFaceSupportResultListener() {
            @Override
            public void faceSupportResult(boolean isSupport, int errorCode) {
                if (isSupport) {
                    // This is the only place the flag is set to true, so the face layout is the
                    // only state in which onClick passes 255.
                    mImgBiometricType.setSelected(true);
                    mImgBiometricType.setImageResource(R.mipmap.image_c50_biometric_face);
                    mTvBiometricType.setText("面容识别");
                    mTvBiometricHintType.setText("验证面容后，可通过面容信息快速完成身份验证，确保家长真实访问");
                } else {
                    mImgBiometricType.setSelected(false);
                    mImgBiometricType.setImageResource(R.mipmap.image_c50_biometric_finger);
                    mTvBiometricType.setText("指纹识别");
                    mTvBiometricHintType.setText("验证指纹后，可通过指纹信息快速完成身份验证，确保家长真实访问");
                }
                disLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events stop reaching this screen once it is
        // destroyed.
        IEventBus.unRegister(this);
        mUnbinder.unbind();
    }

    /**
     * Delivered on the main thread, so showLoading and the API call run where the UI can be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Both guardian events request the password-type lock with 3, the same code the password
        // popups send.
        switch (entity.getId()) {
            case "EVENT_GUARDIAN_RESETPSW":
            case "EVENT_GUARDIAN": {
                showLoading(false);
                mC50Api.setDeviceLock(3, this);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSetC50C50DeviceLock(boolean isSuccess, String msg) {
        try {
            if (isSuccess) {
                showToast("首页管控锁已开启");
                // The key is per user. For example, user id 42 gives KEY_NAME_C50_CONTROL_LOCK42.
                PreferenceStore.putBoolean(this, "KEY_NAME_C50_CONTROL_LOCK" + getUsrId(), false);
                IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_LOCK_STATUS"));
                finish();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        } finally {
            // Runs on both outcomes and even when the block above throws, so the loading shown
            // before each lock request is hidden and AppInitializer.release is called every time.
            try {
                disLoading();
                AppInitializer.release(this);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Returns null until the first face failure that needs the popup. Callers build the popup and
     * set it before showing it.
     */
    public CustomC50BiometricErrorPopup getBiometricErrorPopup() {
        return mBiometricErrorPopup;
    }

    public void setBiometricErrorPopup(CustomC50BiometricErrorPopup biometricErrorPopup) {
        mBiometricErrorPopup = biometricErrorPopup;
    }

    /**
     * Used inside the anonymous callbacks. It returns the instance created in initData, so it is
     * null if called before that method runs.
     */
    public PhoneApi getC50Api() {
        return mC50Api;
    }

    /**
     * Gives the callbacks the UserApi created in initData for the lock-status queries.
     */
    public UserApi getUserApi() {
        return mUserApi;
    }
}
