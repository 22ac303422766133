/*
 * Asks for a four-character guardian password and checks it with the user API as soon as the
 * trimmed input reaches four characters. On success it does one of two things, depending on the
 * isLogout extra. It either marks the stored device as manually disconnected and broadcasts
 * logout, or it opens GuardianActivity. A failed check shows the message, refocuses the field and
 * reopens the keyboard. Cancel closes the screen, the question link hands over to answer
 * verification, and a reset-password event on the EventBus also closes it.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.user.guarding.CheckPasswordBean;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

public class GuardianLoginOutChickActivity extends MyActivity {

    @BindView(R.id.rl_toolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.ll_toolBar)
    LinearLayout mToolbar;
    @BindView(R.id.et_psw)
    EditText mEtPsw;

    private UserApi mUserApi;

    /**
     * Passed on to GuardianAnswerActivity and used to choose the action after a successful check.
     */
    private boolean isLogout;

    /**
     * Returns the field as it is, so the result is null until initData has run.
     */
    public static UserApi getUserApi(GuardianLoginOutChickActivity activity) {
        return activity.mUserApi;
    }

    /**
     * Only isLogout is passed; everything else is decided after the password check.
     */
    public static void launch(Context context, boolean isLogout) {
        Intent intent = new Intent(context, GuardianLoginOutChickActivity.class);
        intent.putExtra("isLogout", isLogout);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558631;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // 注册EventBus
        IEventBus.register(this);

        ImmersionBar
                .with(this)
                .titleBar(mToolbar)
                .statusBarColor(2131099764)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();

        // With fitsSystemWindows off, the toolbar would draw under the status bar; padding its top
        // by the bar height keeps its content below the bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        rlToolBar.setPadding(0, statusBarHeight, 0, 0);

        mEtPsw.setSelected(true);
        // 设置密码可见
        mEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        isLogout = getIntent().getBooleanExtra("isLogout", false);

    }

    @Override
    public void initData() {
        // Must exist before four characters can be typed, since afterTextChanged uses this
        // instance without a null check.
        mUserApi = new UserApi(this);
    }

    @Override
    public void initListener() {
        // The keyboard is requested 500 ms later rather than at once; a failed check repeats this
        // pattern with an 800 ms delay.
        mEtPsw.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEtPsw);
            }
        }, 500);

        mEtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming ignores only leading and trailing spaces, so " 1234" counts as length 4
                // while inner spaces still count.
                String psw = mEtPsw.getText().toString().trim();
                int length = psw.length();
                // Only a length of exactly 4 sends a request. Typing "12345" sends nothing, but
                // deleting back to "1234" sends another request, because every edit that lands on
                // four characters triggers one.
                if (length == 4) {
                    showLoading(false);
                    // The activity itself is passed as the listener, so the result comes back
                    // through onCheckPasswordCallback below.
                    getUserApi(GuardianLoginOutChickActivity.this).checkPassword("",psw,false,GuardianLoginOutChickActivity.this);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_GUARDIAN_RESETPSW":
                finish();
                break;
        }
    }

    @OnClick({R.id.btn_cancelButton, R.id.tv_qusetion})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancelButton:
                // Hides the keyboard while the field is still attached, then closes.
                KeyboardUtils.hideSoftInput(mEtPsw);
                finish();
                break;
            case R.id.tv_qusetion:
                // 验证答案
                GuardianAnswerActivity.launch(this, isLogout);
                break;
        }
    }

    @Override
    public void onCheckPasswordCallback(String strResult, CheckPasswordBean bean) {
        try {
            // A non-null bean takes the success path. A null bean with a non-empty strResult shows
            // that text, and a null bean with an empty one only dismisses loading.
            if (null != bean) {
                if (isLogout) {
                    // 退出登录
                    DevInfo mDevinfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (mDevinfo != null) {
                        mDevinfo.setManualDisconnect(true);
                        PreferenceStore.saveObject(this, "KEY_A4_WIFI_DEVICE_INFO", mDevinfo);
                    }
                    IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                } else {
                    GuardianActivity.launch(this);
                }
                finish();
            } else {
                if (!TextUtils.isEmpty(strResult)) {
                    // Focus and cursor are restored so the user can retype without tapping the
                    // field first.
                    mEtPsw.setFocusable(true);
                    mEtPsw.setFocusableInTouchMode(true);
                    mEtPsw.requestFocus();
                    mEtPsw.setCursorVisible(true);

                    showToast(strResult);
                    mEtPsw.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(mEtPsw);
                        }
                    }, 800);
                }
            }
        } catch (Exception e) {
            // Any exception while handling the result is printed and swallowed, so the finally
            // block still runs.
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path (success, failure or exception), pairing with the showLoading
                // in afterTextChanged; its own exceptions are swallowed too.
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard on every destroy, covering exits other than cancel, such as a success
        // or the reset-password event.
        KeyboardUtils.hideSoftInput(mEtPsw);
        // 反注册EventBus
        IEventBus.unRegister(this);
    }
}
