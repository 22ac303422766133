/*
 * Centre popup that asks for a four-digit guardian password, checks it through
 * UserApi.checkPassword, and then takes one of two paths. If the check passes, it tells its
 * OnInputListener and closes; if not, it shows an error state for one second and then clears the
 * code. ButterKnife binds the views in onCreate and unbinds them in onDismiss, which sets the view
 * fields to null. The asynchronous password callback and its delayed reset both test mVcivCode for
 * null, so work that arrives after dismissal stops there. isInputPsw only picks the title, and
 * isLogout is only passed on to the password-reset screen.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.GuardianAnswerActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.CheckPasswordBean;
import com.talralio.common.listener.user.OnGuardianListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.wynsbin.vciv.VerificationCodeInputView;

import unnamed.ClickUtils;

/**
 * #Describe 请输入青少年守护密码
 */
public class CustomGuardianInputPswPopup extends CenterPopupView {

    /**
     * Handle returned by ButterKnife.bind in onCreate; unbinding it in onDismiss also sets the
     * four bound view fields below to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.vcivCode)
    VerificationCodeInputView mVcivCode;//验证码输入框
    @BindView(R.id.tvPasswordError)
    TextView mTvPasswordError;//错误提示信息
    @BindView(R.id.tvPasswordForget)
    TextView mTvPasswordForget;//点击忘记密码

    /**
     * Called once for each passed check, just before the popup dismisses. It may be null, in which
     * case a passed check only closes the popup.
     */
    private OnInputListener mListener;
    /**
     * Picks only the title set in onCreate; the password check runs the same way for both values.
     */
    private boolean isInputPsw;//true输入界面,false进入模式界面
    /**
     * Not read here except to be forwarded to GuardianAnswerActivity.launch when the reset link is
     * tapped.
     */
    private boolean isLogout;

    public CustomGuardianInputPswPopup(@NonNull Context context, boolean isInputPsw, boolean isLogout, OnInputListener listener) {
        super(context);
        this.isInputPsw = isInputPsw;
        this.isLogout = isLogout;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_guardian_input_psw_view;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Both bound views lead here, and a click that ClickUtils.isFastClick rejects does nothing.
     * The reset link launches GuardianAnswerActivity with isLogout and false before dismissing.
     */
    @OnClick({R.id.popImageClose, R.id.tvPasswordForget})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.popImageClose:
                dismiss();
                break;
            case R.id.tvPasswordForget:
                GuardianAnswerActivity.launch(getContext(), isLogout, false);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        // Binding must come first: every later line here touches bound views, which are null until
        // bind fills them.
        unbinder = ButterKnife.bind(this);
        mTvTitle.setText(isInputPsw ? "请输入青少年守护密码" : "进入青少年守护模式");
        // Html.fromHtml renders the two font spans as one line of text in two colours.
        mTvPasswordForget.setText(Html.fromHtml("<font color=\"#7F000000\";size:12px;>忘记密码？</font>"
                + "<font color=\"#1A85FF\";size:12px;>重置密码</font>"));
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // Input is trimmed, and anything other than exactly four characters is ignored.
                // For example, a completion that delivers "123" returns here without sending a
                // request.
                String codes = content.trim();
                if (TextUtils.isEmpty(codes) || codes.length() != 4) {
                    return;
                }
                // When GuardianFirstActivity hosts the popup, its loading indicator is shown here
                // and hidden first thing in the callback, so it covers the whole request.
                if (getContext() instanceof GuardianFirstActivity) {
                    ((GuardianFirstActivity) getContext()).showLoading(false);
                }
                // Called with an empty first argument and false as the third. The result arrives
                // in onCheckPasswordCallback, where a non-null response counts as a correct
                // password and null as a wrong one.
                new UserApi(getContext()).checkPassword(
                        "", codes, false, new OnGuardianListener() {
                            @Override
                            public void onCheckPasswordCallback(String message, CheckPasswordBean response) {
                                try {
                                    if (getContext() instanceof GuardianFirstActivity) {
                                        ((GuardianFirstActivity) getContext()).disLoading();
                                    }
                                    // After onDismiss the binder has set the fields to null, so a
                                    // late callback stops here instead of touching removed views.
                                    if (mVcivCode == null) {
                                        return;
                                    }
                                    if (response != null) {
                                        mTvPasswordError.setVisibility(View.GONE);
                                        mTvPasswordForget.setVisibility(View.VISIBLE);
                                        if (mListener != null) {
                                            mListener.onInputComplete();
                                        }
                                        dismiss();
                                    } else {
                                        // For a wrong password, the input switches to the error
                                        // background and the error text replaces the reset link.
                                        // After 1000 ms the code is cleared and the normal state
                                        // comes back, so the user can type again.
                                        mVcivCode.setEtBackgroundWithNotify(R.drawable.shape_guardian_input_error_psw_bg);
                                        mTvPasswordError.setVisibility(View.VISIBLE);
                                        mTvPasswordForget.setVisibility(View.GONE);
                                        mTvPasswordError.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same null check for the delayed reset, which can
                                                // fire after the popup was dismissed within that
                                                // second.
                                                if (mVcivCode == null) {
                                                    return;
                                                }
                                                mVcivCode.setEtBackground(R.drawable.shape_guardian_input_psw_bg);
                                                mVcivCode.clearCode();
                                                mTvPasswordError.setVisibility(View.GONE);
                                                mTvPasswordForget.setVisibility(View.VISIBLE);
                                            }
                                        }, 1000);
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown while handling the response is treated
                                    // like a wrong password, with the same one-second error
                                    // display and reset.
                                    e.printStackTrace();
                                    if (mVcivCode == null) {
                                        return;
                                    }
                                    mVcivCode.setEtBackgroundWithNotify(R.drawable.shape_guardian_input_error_psw_bg);
                                    mTvPasswordError.setVisibility(View.VISIBLE);
                                    mTvPasswordForget.setVisibility(View.GONE);
                                    mTvPasswordError.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mVcivCode == null) {
                                                return;
                                            }
                                            mVcivCode.setEtBackground(R.drawable.shape_guardian_input_psw_bg);
                                            mVcivCode.clearCode();
                                            mTvPasswordError.setVisibility(View.GONE);
                                            mTvPasswordForget.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);
                                }
                            }
                        });
            }

            @Override
            public void onInput() {

            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // These calls use mVcivCode, so they must run before unbinder.unbind() sets it to null.
        // Removing the input listener stops further onComplete calls.
        mVcivCode.w();
        mVcivCode.setOnInputListener(null);
        KeyboardUtils.hideSoftInput(mVcivCode);
        // A second unbind on the same binding throws, so this relies on onDismiss running only
        // once after each onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Callback for a verified password; it carries no data, so the caller learns only that the
     * check passed.
     */
    public interface OnInputListener {
        void onInputComplete();
    }
}
