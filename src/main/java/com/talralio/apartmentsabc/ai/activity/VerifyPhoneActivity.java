/*
 * Lets the user type a phone number and a verification code, ask AiApi to send the code, and then
 * bind the phone with AiApi. initView binds the views and dims the Next button. The two text
 * watchers from initListener enable Next only when both fields are long enough. onClickListener
 * checks the input, shows loading and sends one of the two requests. The answers come back in
 * onSendBindCallback and onBindCallback, which hide loading and either start the resend timer,
 * show the server's message, or leave for the opened-main screen. onDestroy stops the timer and
 * releases the bindings.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.CustomUnableGetCodePopup;
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.listener.ai.OnBindListener;
import com.talralio.common.listener.ai.OnSendBindListener;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.PhoneInfo;
import unnamed.PhoneTextWatcher;
import unnamed.PopupHelper;

/**
 * 手机号验证界面
 */
public class VerifyPhoneActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnSendBindListener, OnBindListener {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.et_phone_num)
    ClearEditText mEtPhoneNum;
    @BindView(R.id.et_verify_code)
    ClearEditText mEtVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TimeButton mTvGetVerifyCode;
    @BindView(R.id.tv_verify_code_error)
    TextView mTvVerifyCodeError;
    @BindView(R.id.tv_unable_get_code)
    TextView mTvUnableGetCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Gives the source and the supported flag sent with each code request; it is created in
     * initView, so it is ready before any click.
     */
    private PhoneInfo phoneInfo;
    private Unbinder unbinder;
    /**
     * Created in initData; this activity is the callback for both the send-code and the bind
     * requests.
     */
    private AiApi mAiApi;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mAiApi = new AiApi(this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        //添加电话文本监听
        PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(mEtPhoneNum, new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String phone) {
                // Next turns on only when the phone text is exactly 13 characters as shown, spaces
                // included (spaces are stripped only on click), and the code has at least 6
                // characters. For example, a 12-character phone keeps Next off at alpha 0.4.
                if (phone.length() == 13 && mEtVerifyCode.getText().toString().length() >= 6) {
                    mTvNext.setClickable(true);
                    mTvNext.setAlpha(1.0f);
                } else {
                    mTvNext.setClickable(false);
                    mTvNext.setAlpha(0.4f);
                }
            }
        });
        mEtPhoneNum.addTextChangedListener(phoneWatcher);
        
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same test as the phone watcher, so an edit in either field checks the pair
                // again; s is used because the field is still changing.
                if (s.toString().length() >= 6 && mEtPhoneNum.getText().toString().length() == 13) {
                    mTvNext.setClickable(true);
                    mTvNext.setAlpha(1.0f);
                } else {
                    mTvNext.setClickable(false);
                    mTvNext.setAlpha(0.4f);
                }
                // Any edit to the code hides the last error message.
                mTvVerifyCodeError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        // Binding must come first, because every later line and the listeners use the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // This runs after bind, which adds the click listener to Next and so makes it clickable;
        // turning it off here keeps it off until the watchers allow it.
        mTvNext.setClickable(false);
        mTvNext.setAlpha(0.4f);
        mTvNext.setBackgroundResource(2131232893);
        phoneInfo = new PhoneInfo(this);
    }

    @Override
    public int setLayoutId() {
        return 2131558859;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.iv_close, R.id.tv_get_verify_code, R.id.tv_unable_get_code, R.id.tv_next})
    public void onClickListener(View v) {
        // Taps that ClickUtils.isFastClick reports as too quick for this view id are dropped
        // before any action.
        if (ClickUtils.isFastClick(v.getId())){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                AppHelper.hideKeyboardForActivity(this);
                break;
            case R.id.tv_get_verify_code:
                // Spaces in the shown number are removed before it is checked and sent.
                String phone = mEtPhoneNum.getText().toString().replaceAll(" ", "");
                if (!AppHelper.isPhoneNumber(phone)) {
                    showToast("请输入正确的电话号码");
                    return;
                }
                showLoading(false);
                // Loading shown above is hidden in onSendBindCallback; isSupported is sent as 1 or
                // 0.
                mAiApi.sendBindCode(phone, "bind", phoneInfo.getSource(),(phoneInfo.isSupported()?1:0), this);
                break;
            case R.id.tv_unable_get_code:
                CustomUnableGetCodePopup popup = new CustomUnableGetCodePopup(this);
                new PopupHelper.PopupBuilder(this)
                        .customView(popup)
                        .show();

                break;
            case R.id.tv_next:
                phone = mEtPhoneNum.getText().toString().replaceAll(" ", "");
                String verifyCode = mEtVerifyCode.getText().toString();
                if (!AppHelper.isPhoneNumber(phone)) {
                    showToast("请输入正确的电话号码");
                    return;
                }
                // Here only an empty code is refused, even though the watchers need at least 6
                // characters before Next can be tapped.
                if (verifyCode.length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                mTvVerifyCodeError.setVisibility(View.INVISIBLE);
                AppHelper.hideKeyboardForActivity(this);
                showLoading(false);
                // Loading is hidden again in onBindCallback, on both success and failure.
                mAiApi.bindMobile(phone, verifyCode, this);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields may already be null after unbind; stopping the timer keeps the countdown from
        // running after the screen is gone.
        if (mTvGetVerifyCode != null) {
            mTvGetVerifyCode.stopTimer();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSendBindCallback(int success, String message) {
        // An empty message counts as a failure whatever the success flag is. The timer starts only
        // when success is 1 and a message is present. Loading is hidden on every path.
        if (!TextUtils.isEmpty(message)) {
            if (success == 1) {
                mTvGetVerifyCode.startTimer();
                showToast(message);
                mTvVerifyCodeError.setVisibility(View.INVISIBLE);
            } else {
                mTvVerifyCodeError.setVisibility(View.VISIBLE);
                mTvVerifyCodeError.setText(message);
            }
        } else {
            showToast("发送验证码出现异常，请稍后再试~");
        }
        disLoading();
    }

    @Override
    public void onBindCallback(int success, String message) {
        disLoading();
        // On success, the trial web page is removed from the activity stack, this screen closes
        // and the opened-main screen starts. Otherwise the "unable to get code" link is hidden and
        // the server message is shown as the error.
        if (success == 1) {
            mTvVerifyCodeError.setVisibility(View.INVISIBLE);
            ActivityStack.getInstance().finishActivity(AiStartTrialWebActivity.class);
            finish();
            AiOpenedMainActivity.newInstance(this);
        } else {
            mTvUnableGetCode.setVisibility(View.INVISIBLE);
            mTvVerifyCodeError.setVisibility(View.VISIBLE);
            mTvVerifyCodeError.setText(message);
        }
    }
}
