/*
 * Runs a four-character password screen in one of two modes, chosen by the "isLogout" extra:
 * entering the guardian feature, or confirming logout. initView binds views, registers on the
 * event bus and reads the mode; initData creates the UserApi that the text watcher from
 * initListener uses once the trimmed input reaches four characters. The check's result returns
 * through onCheckPasswordCallback, which either ends the screen or reports the failure and
 * refocuses the field. An EVENT_GUARDIAN_RESETPSW event also closes the screen.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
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

public class GuardianPswActivity extends MyActivity {

    @BindView(R.id.img_toolbar)
    View imgToolbar;
    @BindView(R.id.ll_toolBar)
    LinearLayout mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_loginout_hint)
    TextView mTvLoginoutHint;
    @BindView(R.id.et_psw)
    EditText mEtPsw;

    /**
     * Created in initData; the text watcher reaches it through the static getUserApi.
     */
    private UserApi mUserApi;

    /**
     * Drives the title text and size, the logout hint's visibility, and what a successful check
     * does.
     */
    private boolean isLogout;

    /**
     * Sends no extra, so initView reads isLogout as false and opens in enter-guardian mode.
     */
    public static void launch(final Context context) {
        Intent intent = new Intent(context, GuardianPswActivity.class);
        context.startActivity(intent);
    }
    public static void launch(final Context context, boolean isLogout) {
        Intent intent = new Intent(context, GuardianPswActivity.class);
        intent.putExtra("isLogout", isLogout);
        context.startActivity(intent);
    }
    @Override
    public int setLayoutId() {
        return R.layout.activity_guardian_psw;
    }

    @Override
    public void initData() {
        mUserApi = new UserApi(this);

    }

    @Override
    public void initListener() {
        // The runnable is posted to the field's handler and opens the keyboard 500 ms after the
        // listeners are set up.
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
                String psw = mEtPsw.getText().toString().trim();
                int length = psw.length();
                // Fires on exactly four characters after trimming: "1234" sends a check and
                // "12345" does not, but deleting back to "1234" sends another, and " 1234" also
                // counts because trim drops the outer spaces.
                if (length == 4) {
                    showLoading(false);
                    // The activity itself is passed as the receiver, so the result arrives in
                    // onCheckPasswordCallback; loading is shown first so the finally block there
                    // can dismiss it.
                    getUserApi(GuardianPswActivity.this).checkPassword("", psw, false, GuardianPswActivity.this);
                }
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar.with(this).titleBar(imgToolbar).statusBarColor(R.color.c36499AFF).statusBarDarkFont(false).fitsSystemWindows(false).init();
        // fitsSystemWindows(false) lets content draw under the status bar, so the toolbar is
        // pushed down by the bar's height; the cast requires the toolbar's parent to be a
        // FrameLayout.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mToolbar.setLayoutParams(layoutParams);

        // 密码明文显示
        mEtPsw.setSelected(true);
        mEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        Intent intent = getIntent();
        // Defaults to false when the extra is missing, matching the one-argument launch.
        isLogout = intent.getBooleanExtra("isLogout", false);

        mTvTitle.setText(isLogout?"退出登录将失去青少年保护，请确认":"进入青少年守护功能");
        if (isLogout) mTvTitle.setTextSize(18);
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift between
        // modes.
        mTvLoginoutHint.setVisibility(isLogout ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Static accessor used from the anonymous text watcher; it returns null if initData has not
     * yet run.
     */
    public static UserApi getUserApi(GuardianPswActivity guardianPswActivity) {
        return guardianPswActivity.mUserApi;
    }

    @OnClick({R.id.btn_cancelButton, R.id.tv_qusetion})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancelButton:
                KeyboardUtils.hideSoftInput(mEtPsw);
                finish();
                break;
            case R.id.tv_qusetion:
                // Passes the current mode on so the answer screen follows the same flow.
                GuardianAnswerActivity.launch(this, isLogout);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(mEtPsw);
        // Unregistering here stops the finished activity from receiving further
        // EVENT_GUARDIAN_RESETPSW posts.
        IEventBus.unRegister(this);
    }

    @Override
    public void onCheckPasswordCallback(String msg, CheckPasswordBean userEntity) {
        try {
            // A non-null bean is a success; a null bean with a non-empty message is a failure
            // shown to the user; a null bean with an empty message only dismisses loading.
            if (userEntity != null) {
                if (isLogout) {
                    // 标记设备已手动断开并保存
                    DevInfo a4WifiDeviceInfo = PreferenceStore.getObjectAs(GuardianPswActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    // When no device info is stored, nothing is saved but the logout event is
                    // still posted.
                    if (a4WifiDeviceInfo != null) {
                        a4WifiDeviceInfo.setManualDisconnect(true);
                        PreferenceStore.saveObject(GuardianPswActivity.this, "KEY_A4_WIFI_DEVICE_INFO", a4WifiDeviceInfo);
                    }
                    // 发送退出登录指令
                    IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                } else {
                    GuardianActivity.launch(this);
                }
                // Runs after both success branches, so the password screen never stays open once a
                // check passes.
                finish();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    // Re-enables focus and the cursor so the user can retype, and the keyboard
                    // reopens 800 ms later.
                    mEtPsw.setFocusable(true);
                    mEtPsw.setFocusableInTouchMode(true);
                    mEtPsw.requestFocus();
                    mEtPsw.setCursorVisible(true);
                    showToast(msg);

                    mEtPsw.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(mEtPsw);
                        }
                    }, 800);
                }
            }
        } catch (Exception e) {
            // Any exception in the handling is printed and swallowed, so the screen stays open.
            e.printStackTrace();
        } finally {
            try {
                // The finally block dismisses loading on every path, exceptions included, and
                // swallows any error from the dismissal itself.
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish may be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        String id = messageEvent.getId();
        // Ids other than EVENT_GUARDIAN_RESETPSW are ignored.
        switch (id) {
            case "EVENT_GUARDIAN_RESETPSW":
                finish();
                break;
        }
    }
}
