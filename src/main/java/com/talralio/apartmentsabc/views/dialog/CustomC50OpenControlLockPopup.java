/*
 * Shows a centred popup that asks for a four-character password before a control action goes
 * ahead. onCreate binds the views through ButterKnife, styles the forgot-password link and
 * registers an input listener. Once four characters are entered, UserApi.checkPassword is called.
 * Its callback either reports success to the OnInputListener and dismisses, or shows an error
 * state that resets itself after one second. onDismiss unbinds the views, which nulls the bound
 * fields, so delayed runnables check mVcivCode for null first. The close icon dismisses the popup
 * and the forgot-password link opens GuardianAnswerActivity.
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
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.CheckPasswordBean;
import com.talralio.common.listener.user.OnGuardianListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.wynsbin.vciv.VerificationCodeInputView;

import unnamed.ClickUtils;

/**
 * 描述：C50 打开控制的遮盖布局
 */
public class CustomC50OpenControlLockPopup extends CenterPopupView {

     /*UI*/

    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;
    @BindView(R.id.tv_password_error)
    TextView mTvPasswordError;
    @BindView(R.id.tv_password_forget)
    TextView mTvPasswordForget;
    private Unbinder unbinder;

    /**
     * Called only after the password check succeeds, just before the popup dismisses itself.
     */
    public interface OnInputListener {
        void onInputComplete();
    }

    /*Non-public*/
    private OnInputListener mListener;
    private String mCode;

    public CustomC50OpenControlLockPopup(@NonNull Context context, OnInputListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_c50_open_control_lock_popup_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_close, R.id.tv_password_forget})
    public void onClick(View view) {

        // Taps that ClickUtils.isFastClick flags are dropped, so a quick double tap does not run
        // the branch below twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_password_forget:
                //打开守护者回答界面
                GuardianAnswerActivity.launch(getContext(), false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {

        // Binding must come first: the bound fields stay null until this call, and every line
        // below uses them.
        unbinder = ButterKnife.bind(this);

        //密码忘记
        mTvPasswordForget.setText(Html.fromHtml("<font color=\"#555555\";size:14px;>忘记密码？</font><font color=\"#3FAC33\";size:14px;>重置密码</font>"));

        // onComplete receives the whole code once the input view is filled; onInput is empty, so
        // partial entry triggers nothing.
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {

                content = content.trim();

                // Only a trimmed value of exactly four characters is checked: "1234" triggers the
                // request, while "123" is ignored and no error is shown.
                if (!TextUtils.isEmpty(content) && content.length() == 4) {

                    /*请求接口，验证密码*/
                    UserApi userApi = new UserApi(getContext());
                    // Only whether CheckPasswordBean is null decides the outcome below; resultCode
                    // is never read.
                    userApi.checkPassword("C6", content, true, new OnGuardianListener() {

                        @Override
                        public void onCheckPasswordCallback(String resultCode, CheckPasswordBean checkPasswordBean) {

                            //防止崩溃
                            try {
                                // The link-visible state is restored and the caller is notified
                                // before dismiss, so the listener runs while the views are still
                                // bound.
                                if (checkPasswordBean != null) {

                                    //关闭页面
                                    mTvPasswordError.setVisibility(View.GONE);
                                    mTvPasswordForget.setVisibility(View.VISIBLE);
                                    if (mListener != null) {
                                        mListener.onInputComplete();
                                    }

                                    dismiss();

                                } else {

                                    //密码错误提示
                                    mVcivCode.setEtBackgroundWithNotify(R.drawable.edittext_ff3131_5_shape);
                                    mTvPasswordError.setVisibility(View.VISIBLE);
                                    mTvPasswordForget.setVisibility(View.GONE);

                                    // After 1000 ms the input goes back to its grey background and
                                    // is cleared so the user can retry. The null check covers a
                                    // popup dismissed, and so unbound, during that second.
                                    mTvPasswordError.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mVcivCode == null) {
                                                return;
                                            }
                                            mVcivCode.setEtBackground(R.drawable.edittext_eaeaea_5_shape);
                                            mVcivCode.clearCode();
                                            mTvPasswordError.setVisibility(View.GONE);
                                            mTvPasswordForget.setVisibility(View.VISIBLE);
                                        }
                                    }, 1000);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                                // An exception in either branch shows the same error state, unless
                                // the views were already unbound by dismissal.
                                if (mVcivCode == null) {
                                    return;
                                }

                                //密码错误提示
                                mVcivCode.setEtBackgroundWithNotify(R.drawable.edittext_ff3131_5_shape);
                                mTvPasswordError.setVisibility(View.VISIBLE);
                                mTvPasswordForget.setVisibility(View.GONE);

                                // Same one-second reset as the null-bean branch.
                                mTvPasswordError.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mVcivCode == null) {
                                            return;
                                        }
                                        mVcivCode.setEtBackground(R.drawable.edittext_eaeaea_5_shape);
                                        mVcivCode.clearCode();
                                        mTvPasswordError.setVisibility(View.GONE);
                                        mTvPasswordForget.setVisibility(View.VISIBLE);
                                    }
                                }, 1000);
                            }
                        }
                    });
                }
            }

            @Override
            public void onInput() {

            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (unbinder != null) {
            // unbinder is still null if onCreate never ran.
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
