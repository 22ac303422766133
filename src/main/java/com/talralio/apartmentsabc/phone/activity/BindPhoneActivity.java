/*
 * Drives one phone-number screen that binds, changes ("changed") or replaces ("unbind") the
 * account phone through an SMS code. The newInstance overloads put Intent extras, and initView
 * reads them into the mode fields that pick the title, the layout and the AiApi request. The two
 * text watchers toggle the shared Next button from the phone and code fields. Each request passes
 * this activity as its listener, so results come back through onSendBindCallback, onBindCallback
 * or, for the Harmony bind, onVerifyCallback. Leaving a login-time bind with the clean flag set
 * runs doLoginOut, which wipes stored session state.
 */
package com.talralio.apartmentsabc.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.CustomUnableGetCodePopup;
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.integral.activity.SelectIdentityActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.phone.popup.ConfirmBindPhoneSuccessPopup;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.ai.OnBindListener;
import com.talralio.common.listener.ai.OnSendBindListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataUtil;
import unnamed.PhoneInfo;
import unnamed.PhoneTextWatcher;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.Popups;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 功 能： 绑定帐号
 */
public class BindPhoneActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnSendBindListener, OnBindListener {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.et_phone_num)
    ClearEditText mEtPhoneNum;
    @BindView(R.id.et_verify_code)
    ClearEditText mEtVerifyCode;
    @BindView(R.id.tv_unable_get_code)
    TextView mTvUnableGetCode;
    /**
     * Countdown button for resending the code: it starts only after a send succeeds and is stopped
     * in onDestroy so the timer does not outlive the views.
     */
    @BindView(R.id.tv_get_verify_code)
    TimeButton mTvGetVerifyCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    /**
     * Shows the masked current number in unbind mode, where the editable phone field is hidden.
     */
    @BindView(R.id.tv_next2)
    TextView mTvPhone;
    /**
     * Error line for a send or verify failure; editing the code field hides it again.
     */
    @BindView(R.id.tv_is_verify_failed)
    TextView mTvVerifyCodeError;
    @BindView(R.id.tv_loin_hint)
    TextView mTvLoinHint;

    /**
     * Created in initData and used for every request this screen makes.
     */
    private AiApi mAiApi;
    /**
     * Phone with spaces removed, taken from the field at the last click; the bind callbacks write
     * this value into the cached user info.
     */
    private String mEtPhone;
    /**
     * Existing phone passed in by the caller; it prefills the phone field and is the number used
     * in unbind mode.
     */
    private String mPhone;
    /**
     * One of "bind", "changed" or "unbind"; initView turns a missing or empty value into "bind".
     */
    private String mBindType;
    /**
     * Read from the "is_first_into" extra; marks a bind that is part of login, which changes both
     * success and back handling.
     */
    private boolean isLoginBind;
    private PhoneInfo phoneInfo;
    private Unbinder unbinder;
    /**
     * Together with isLoginBind, decides whether leaving the screen logs the user out.
     */
    private boolean isClean;
    /**
     * Harmony mode sends an Android ID and uses the sendBind/verifyBind pair instead of the usual
     * calls.
     */
    private boolean isHarmony;

    /**
     * -1 means no child; any other value routes requests to the child variants of the API.
     */
    private int mChildId;

    /**
     * Each overload's extra keys must match the ones initView reads, or the values fall back to
     * their defaults.
     */
    public static void newInstance(Context context, String type, boolean isLoginBind, boolean clean) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_first_into", isLoginBind);
        intent.putExtra("clean", clean);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String type, boolean isLoginBind, boolean clean, boolean isHarmony) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_first_into", isLoginBind);
        intent.putExtra("clean", clean);
        intent.putExtra("ISHARMONY", isHarmony);
        context.startActivity(intent);
    }

    /**
     * Used for the unbind and changed flows; it leaves is_first_into and clean unset, so backing
     * out never logs out.
     */
    public static void newInstance(Context context, String type, String phone) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String type, String phone, int childId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("CHILDID", childId);
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public void doLoginOut() {
        JPushInterface.setBadgeNumber(BindPhoneActivity.this, 0);
        long currentChildId = PreferenceStore.getLong(BindPhoneActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId);
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId);
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_PC20_CURRENT_CHILD_INFO" + currentChildId);
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_HP_BAIDU_INFO");
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_HP_YIDONG_INFO");
        PreferenceStore.putString2(BindPhoneActivity.this, "C50IMEI", "");
        PreferenceStore.putString2(BindPhoneActivity.this, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putString2(BindPhoneActivity.this, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString2(BindPhoneActivity.this, "KEY_NAME_TX_DOCUMENT_CODE", "");
        PreferenceStore.putBoolean(BindPhoneActivity.this, "KEY_NAME_AUTO_SAVE_CMB", false);
        // Clears the in-memory user and token in addition to the stored USER_INFO entry below.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken("");
        PreferenceStore.putLong(BindPhoneActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(BindPhoneActivity.this, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString2(BindPhoneActivity.this, "KEY_NAME_PC20_DEVICE_LIST", "");
        Logger2.debug("USER_INFO 被清空(退出登录) 来源: BindPhoneActivity");
        PreferenceStore.putString2(BindPhoneActivity.this, SPKey.USER_INFO.getKey(), "");
        //清空视学伴登录信息
        PreferenceStore.putString2(this, "aiStudentId", "");
        PreferenceStore.remove(this, "aiStudentInfo");
        PreferenceStore.putInt(this, "cache_gradeid", -100000);
        //清空管家登录信息
        PreferenceStore.remove(this, "boxUserInfo");
        PreferenceStore.putInt(this, "AiAgencyId",0);
        PreferenceStore.putInt(this, "AiCampusId", 0);

        // Builds a display config and applies it through ToolsManager as part of the logout reset.
        ToolsManager.DisplayConfig displayConfig = new ToolsManager.DisplayConfig();
        displayConfig.setType(2);
        displayConfig.setContent("");
        displayConfig.setEnabled(true);
        ToolsManager.getInstance().apply(getApplicationContext(), 1, displayConfig);

        // Tells Flutter about the login change and posts a cancel event with true, so subscribers
        // see a cleared session, before closing the screen.
        FlutterUtils.sendLoginResult();
        EventBus.getDefault().post(new EventBusEntity("BIND_PHONE_CANCLE", true));
        finish();
    }

    @Override
    public void initData() {
        mAiApi = new AiApi(this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);

        PhoneTextWatcher edittext = new PhoneTextWatcher(mEtPhoneNum, new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String phone) {
                // PhoneTextWatcher passes the formatted text: "138 0013 8000" is 11 digits plus 2
                // spaces, so 13 chars, and only then, with a code of at least 6 chars, is Next
                // enabled.
                int phoneStringLength = phone.length();
                // 11 一般人 12、13 空格
                if (phoneStringLength != 13 || mEtVerifyCode.getText().toString().length() < 6) {
                    mTvNext.setClickable(false);
                    mTvNext.setAlpha(0.4f);
                } else {
                    mTvNext.setClickable(true);
                    mTvNext.setAlpha(1f);
                }
            }
        });
        // This watcher checks the code length and the code watcher checks the phone length, so
        // editing either field re-evaluates the same Next button.
        mEtPhoneNum.addTextChangedListener(edittext);

        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In unbind mode the phone field is hidden, so the check relies on the caller's
                // mPhone rather than the typed text.
                if (getBindType(BindPhoneActivity.this).equals("unbind")) {
                    if (s.toString().length() >= 6 && !TextUtils.isEmpty(getPhone(BindPhoneActivity.this))) {
                        mTvNext.setClickable(true);
                        mTvNext.setAlpha(1f);
                    } else {
                        mTvNext.setClickable(false);
                        mTvNext.setAlpha(0.4f);
                    }
                    mTvVerifyCodeError.setVisibility(View.INVISIBLE);
                } else {
                    if (s.toString().length() >= 6 && mEtPhoneNum.getText().toString().length() == 13) {
                        mTvNext.setClickable(true);
                        mTvNext.setAlpha(1f);
                    } else {
                        mTvNext.setClickable(false);
                        mTvNext.setAlpha(0.4f);
                    }
                    mTvVerifyCodeError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        // Binding must come first, since every @BindView field below is null until it runs.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.first_header_color).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Registered here and unregistered in onDestroy.
        IEventBus.register(this);

        isHarmony = getIntent().getBooleanExtra("ISHARMONY", false);
        isClean = getIntent().getBooleanExtra("clean", false);
        mBindType = getIntent().getStringExtra("type");
        mPhone = getIntent().getStringExtra("phone");
        mChildId = getIntent().getIntExtra("CHILDID", -1);
        Logger2.info("mPhone:" + mPhone + ", mChildId:" + mChildId);
        // Prefill also keeps the hidden field filled in unbind mode, so the phone check on Next
        // still passes there.
        if (!TextUtils.isEmpty(mPhone)) {
            mEtPhoneNum.setText(mPhone);
        }
        isLoginBind = getIntent().getBooleanExtra("is_first_into", false);
        // Next starts disabled and faded; only the text watchers turn it on.
        mTvNext.setClickable(false);
        mTvNext.setAlpha(0.4f);
        mTvNext.setBackgroundResource(R.drawable.common_button_bg);
        mLayoutPhone.setVisibility(View.GONE);
        mEtPhoneNum.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mBindType)) {
            mBindType = "bind";
        }
        if (mBindType.equals("bind")) {
            mHeaderView.setTitle("绑定手机号");
        }
        if (mBindType.equals("changed")) {
            mHeaderView.setTitle("换绑手机号");
        }
        if (mBindType.equals("bind")) {
            mHeaderView.setTitle(isHarmony ? "手机号验证" : "手机号绑定");
        }
        // Unbind shows the masked existing number instead of an input and relabels the button as a
        // next step.
        if (mBindType.equals("unbind")) {
            mHeaderView.setTitle("更换手机号");
            mLayoutPhone.setVisibility(View.VISIBLE);
            mEtPhoneNum.setVisibility(View.GONE);
            String substring = DataUtil.formatPhone(mPhone);
            mTvPhone.setText("" + substring);
            mTvNext.setText("下一步");
        }
        phoneInfo = new PhoneInfo(this);
        // The login hint is shown only when the stored flag is true; a missing flag hides it.
        final boolean is_show_login_hint = PreferenceStore.getBoolean(this, "KEY_NAME_IS_SHOW_LOGIN_HINT", false);
        mTvLoinHint.setVisibility(is_show_login_hint ? View.VISIBLE : View.GONE);
    }


    /**
     * 绑定手机返回
     */
    @Override
    public void onBindCallback(int status, String msg) {
        // Status 1 is success, and any other status is treated as a failed code.
        if (status == 1) {
            // A bind made during login saves the phone into the cached user JSON, records that a
            // bind has happened, closes the one-tap login screen if it is open and moves on to
            // identity selection.
            if (mBindType.equals("bind") && isLoginBind) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                userInfo.setPhone(mEtPhone);
                PreferenceStore.putString2(this, SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));

                // 给个表示已经绑定过了
                PreferenceStore.putBoolean(this, "KEY_CACHE_BIND_STATUS", true);

                try {
                    JVerificationInterface.dismissLoginAuthActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
                SelectIdentityActivity.newInstance(BindPhoneActivity.this, true);
            } else if (mBindType.equals("unbind")) {
                // After the old number is verified, the screen reopens itself in "changed" mode
                // with an empty phone, carrying the child id if one was set, so the user can enter
                // the new number.
                if (mChildId != -1) {
                    newInstance(BindPhoneActivity.this, "changed", "", mChildId);
                } else {
                    newInstance(BindPhoneActivity.this, "changed", "");
                }
                finish();
            } else {
                mTvVerifyCodeError.setVisibility(View.INVISIBLE);

                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // The cache is updated only when a user is loaded and a phone was typed; the
                // screen closes only when the user confirms the popup.
                if (userInfo != null && !TextUtils.isEmpty(mEtPhone)) {
                    userInfo.setPhone(mEtPhone);
                    PreferenceStore.putString2(this, SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));
                }

                ConfirmBindPhoneSuccessPopup popup = new ConfirmBindPhoneSuccessPopup(this, mBindType.equals("changed") ? "换绑成功" : "绑定成功", new ConfirmBindPhoneSuccessPopup.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        BindPhoneActivity.this.finish();
                    }
                });
                Popups.PopupBuilder builder = new Popups.PopupBuilder(this);
                builder.asCustom(popup).show();
            }
        } else {
            //验证码输入错误之后
            if (mTvUnableGetCode != null) {
                // On failure the "can't get a code" link is hidden so the error text takes its
                // place.
                mTvUnableGetCode.setVisibility(View.INVISIBLE);
            }
            if (mTvVerifyCodeError != null) {
                mTvVerifyCodeError.setVisibility(View.VISIBLE);
                mTvVerifyCodeError.setText(msg);
            }
            showToast(msg);
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.back_layout, R.id.tv_get_verify_code, R.id.tv_unable_get_code, R.id.tv_next})
    public void onClickListener(View view) {
        // Repeated taps on the same view within the fast-click window are dropped, which stops
        // duplicate requests.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back_layout:
                // 收起键盘
                AppHelper.hideKeyboardForActivity(BindPhoneActivity.this);
                break;
            case R.id.tv_unable_get_code:
                // 说明不可以获取验证码 弹出提示框
                CustomUnableGetCodePopup popup = new CustomUnableGetCodePopup(this);
                Popups.PopupBuilder builder = new Popups.PopupBuilder(this);
                builder.asCustom(popup).show();
                break;
            case R.id.tv_get_verify_code:
                // 获取验证码
                mEtPhone = mEtPhoneNum.getText().toString().replaceAll(" ", "");
                if (!AppHelper.isPhoneNumber(mEtPhone)) {
                    showToast("请输入正确的电话号码");
                    return;
                }
                // The loading indicator is dismissed in onSendBindCallback once the request
                // answers.
                showLoading(false);
                // 鸿蒙请求验证码走这里
                if (mBindType.equals("bind") && isHarmony) {
                    String HuaWeiId = AppHelper.getAndroidId(this);
                    mAiApi.sendBind(mEtPhone, mBindType, phoneInfo.getInfo(), phoneInfo.isEnabled() ? 1 : 0, HuaWeiId, this);
                    return;
                }
                // Unbind sends the code to the existing number, not to the hidden field's text.
                if (mBindType.equals("unbind")) {
                    mEtPhone = mPhone;
                }
                // With a child id, the send uses the fixed type "join" whatever the bind type is.
                if (mChildId != -1) {
                    mAiApi.sendBindChild(mEtPhone, "join", phoneInfo.getInfo(), phoneInfo.isEnabled() ? 1 : 0, mChildId, this);
                } else {
                    mAiApi.sendBindCode(mEtPhone, mBindType, phoneInfo.getInfo(), phoneInfo.isEnabled() ? 1 : 0, this);
                }

                break;

            case R.id.tv_next:
                // Validation order is phone first, then a non-empty code; the watchers' 6-char
                // rule is not repeated here.
                mEtPhone = mEtPhoneNum.getText().toString().replaceAll(" ", "");
                String verifyCode = mEtVerifyCode.getText().toString();
                if (!AppHelper.isPhoneNumber(mEtPhone)) {
                    showToast("请输入正确的电话号码");
                    return;
                }
                if (verifyCode.length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                mTvVerifyCodeError.setVisibility(View.INVISIBLE);
                // 收起键盘
                AppHelper.hideKeyboardForActivity(BindPhoneActivity.this);
                // Routing: bind goes to verifyBind (Harmony) or bindMobile; changed goes to
                // bindMobileCode; unbind goes to bindMobileUnion; a child id selects the child
                // variant. Any other type sends nothing.
                if (mBindType.equals("bind")) {
                    if (isHarmony) {
                        String HuaWeiId = AppHelper.getAndroidId(this);
                        // Its result arrives in onVerifyCallback rather than onBindCallback.
                        mAiApi.verifyBind(mEtPhone, verifyCode, HuaWeiId, this);
                    }else {
                        if (mChildId != -1) {
                            mAiApi.bindMobileChild(mEtPhone, verifyCode, mChildId, this);
                        } else {
                            mAiApi.bindMobile(mEtPhone, verifyCode, this);
                        }
                    }
                } else if (mBindType.equals("bind")) {
                    if (mChildId != -1) {
                        mAiApi.bindMobileChild(mEtPhone, verifyCode, mChildId, this);
                    } else {
                        mAiApi.bindMobile(mEtPhone, verifyCode, this);
                    }
                } else if (mBindType.equals("changed")) {
                    if (mChildId != -1) {
                        mAiApi.bindMobileChild(mEtPhone, verifyCode, mChildId, this);
                    } else {
                        mAiApi.bindMobileCode(mEtPhone, verifyCode, this);
                    }
                } else if (mBindType.equals("unbind")) {
                    if (mChildId != -1) {
                        mAiApi.bindMobileChildCode(mEtPhone, verifyCode, mChildId, this);
                    } else {
                        mAiApi.bindMobileUnion(mEtPhone, verifyCode, this);
                    }
                }
                break;
        }
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        // Flutter receives "editPhoneResult" with an empty map on every close, whatever the
        // outcome, so Flutter pages can refresh.
        super.onDestroy();
        IEventBus.unRegister(this);
        HashMap<String, Object> arguments = new HashMap<>();
        FlutterBoost.instance().sendEventToFlutter("editPhoneResult",arguments);
        if (mTvGetVerifyCode != null) {
            // Stopping the countdown before unbinding keeps the timer from touching released
            // views.
            mTvGetVerifyCode.stopCountdown();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Logout happens only for a login-time bind opened with clean; the event still goes to
            // super, so normal back handling also runs.
            if (isLoginBind && isClean) {
                doLoginOut();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * 顶部返回部分
     */
    @Override
    public void onLeftClick() {
        // Mirrors the back key; otherwise it posts a cancel event carrying isClean and closes the
        // screen.
        if (isLoginBind && isClean) {
            doLoginOut();
        } else {
            // 如果不是登录流程就直接返回退出
            EventBus.getDefault().post(new EventBusEntity("BIND_PHONE_CANCLE", isClean));
            finish();
        }
    }

    /**
     * Receives EventBusEntity posts on the main thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusBean) {
    }

    /**
     * Static accessors read by the code-field watcher; they return null for a missing value only
     * before initView has run.
     */
    public static String getBindType(BindPhoneActivity activity) {
        return activity.mBindType;
    }

    public static String getPhone(BindPhoneActivity activity) {
        return activity.mPhone;
    }

    //发送验证码接口回调
    @Override
    public void onSendBindCallback(int status, String msg) {
        // An empty msg counts as a failure even when the status is 1, so the countdown starts only
        // for a successful send that has a message.
        try {
            if (!TextUtils.isEmpty(msg)) {
                if (status == 1) {
                    mTvGetVerifyCode.startCountdown();
                    showToast(msg);
                    mTvVerifyCodeError.setVisibility(View.INVISIBLE);
                } else {
                    mTvVerifyCodeError.setVisibility(View.VISIBLE);
                    mTvVerifyCodeError.setText(msg);
                }
            } else {
                showToast("发送验证码出现异常，请稍后再试~");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try block, so loading is dismissed even when the handler throws.
        disLoading();
    }

    @Override
    public void onVerifyCallback(int status, String msg) {
        // Handles the Harmony verify: any message is shown as a toast before the status is
        // checked.
        try {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
            // Success records the bind flag, closes the one-tap login screen and posts
            // HARMONY_VERIFY_PHONE_SUCCESS with the phone, without updating the cached user info.
            if (status == 1) {
                // 给个表示已经绑定过了
                PreferenceStore.putBoolean(this, "KEY_CACHE_BIND_STATUS", true);
                try {
                    JVerificationInterface.dismissLoginAuthActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventBus.getDefault().post(new EventBusEntity("HARMONY_VERIFY_PHONE_SUCCESS", mEtPhone));
                finish();
            } else {
                //验证码输入错误之后
                if (mTvUnableGetCode != null) {
                    mTvUnableGetCode.setVisibility(View.INVISIBLE);
                }
                if (mTvVerifyCodeError != null) {
                    mTvVerifyCodeError.setVisibility(View.VISIBLE);
                    mTvVerifyCodeError.setText(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
