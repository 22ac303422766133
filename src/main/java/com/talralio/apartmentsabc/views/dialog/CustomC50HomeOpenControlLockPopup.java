/*
 * Presents a centered popup where the user types a 4-character password into a
 * VerificationCodeInputView, and has it checked through UserApi. onCreate binds the views and
 * installs the input listener. A completed code goes to checkPassword. Its callback either reports
 * success to the caller's OnInputListener and dismisses, or marks the input as wrong for one
 * second and then resets it. onDismiss detaches the input listener and unbinds, which nulls the
 * bound fields that the asynchronous callbacks test before touching any view.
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

public class CustomC50HomeOpenControlLockPopup extends CenterPopupView {

    /**
     * May be null, in which case a correct password only dismisses the popup.
     */
    private OnInputListener mListener;

    @BindView(R.id.id_tv_password_error)
    TextView mTvPasswordError;
    @BindView(R.id.id_tv_password_forget)
    TextView mTvPasswordForget;
    @BindView(R.id.id_vciv_code)
    VerificationCodeInputView mVcivCode;

    private Unbinder unbinder;

    public CustomC50HomeOpenControlLockPopup(@NonNull Context context, CustomC50HomeOpenControlLockPopup.OnInputListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_home_c50_password;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @OnClick({R.id.id_btn_cancel, R.id.id_tv_password_forget})
    public void onClick(View view) {
        // ClickUtils.isFastClick decides for each view whether this click is dropped. The check
        // runs on top of the binding's own debouncing listener.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.id_btn_cancel:
                dismiss();
                break;
            case R.id.id_tv_password_forget://重置密码
                // Unlike cancel, this branch leaves the popup open after launching the activity.
                GuardianAnswerActivity.launch(getContext(), false, true);
                break;
        }
    }

    @Override
    public void onCreate() {
        // Binding comes first because every line below reads a bound field.
        unbinder = ButterKnife.bind(this);

        // Html.fromHtml builds a two-part label from two font spans that use different colors.
        mTvPasswordForget.setText(Html.fromHtml("<font color=\"#7F000000\";size:12px;>忘记密码？</font><font color=\"#3FAC33\";size:12px;>重置密码</font>"));

        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                // Trimming happens before the length test, so a code with a trailing space such as
                // "123 " shrinks to 3 characters and is silently ignored.
                code = code.trim();
                // Any other length sends no request and gives no feedback.
                if (!TextUtils.isEmpty(code) && code.length() == 4) {
                    UserApi userApi = new UserApi(getContext());
                    // A new UserApi is built for each attempt. The result arrives later through
                    // the listener, so the popup may already be dismissed by then.
                    userApi.checkPassword("C6", code, true, new OnGuardianListener() {
                        @Override
                        public void onCheckPasswordCallback(String msg, CheckPasswordBean response) {
                            // unbind nulls these fields on dismiss, so a reply that arrives after
                            // the popup closed returns here without touching any view.
                            if (mTvPasswordError == null || mTvPasswordForget == null || mVcivCode == null) return;
                            try {
                                // A non-null response counts as a correct password whatever msg
                                // says; a null response counts as a rejection.
                                if (response != null) {
                                    mTvPasswordError.setVisibility(GONE);
                                    mTvPasswordForget.setVisibility(VISIBLE);
                                    // The caller is notified before dismiss, while the views are
                                    // still bound.
                                    if (mListener != null) mListener.onInputComplete();
                                    dismiss();
                                } else {
                                    // For a wrong code, the input switches to the error
                                    // background, the error text is shown and the forget link is
                                    // hidden.
                                    mVcivCode.setEtBackgroundWithNotify(R.drawable.layer_num_bg_error);
                                    mTvPasswordError.setVisibility(VISIBLE);
                                    mTvPasswordForget.setVisibility(GONE);

                                    // After 1000 ms the input is restored: normal background, code
                                    // cleared and forget link shown again, so the user can retry.
                                    mTvPasswordError.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // These are checked again because the popup can be
                                            // dismissed and unbound during the one-second delay.
                                            if (mVcivCode == null || mTvPasswordError == null || mTvPasswordForget == null) return;
                                            mVcivCode.setEtBackground(R.drawable.layer_num_bg);
                                            mVcivCode.clearCode();
                                            mTvPasswordError.setVisibility(GONE);
                                            mTvPasswordForget.setVisibility(VISIBLE);
                                        }
                                    }, 1000);
                                }
                            } catch (Exception e) {
                                // Any exception thrown in the success or failure branch, including
                                // one from the caller's listener, is shown the same way as a wrong
                                // code.
                                e.printStackTrace();
                                mVcivCode.setEtBackgroundWithNotify(R.drawable.layer_num_bg_error);
                                mTvPasswordError.setVisibility(VISIBLE);
                                mTvPasswordForget.setVisibility(GONE);

                                mTvPasswordError.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mVcivCode == null || mTvPasswordError == null || mTvPasswordForget == null) return;
                                        mVcivCode.setEtBackground(R.drawable.layer_num_bg);
                                        mVcivCode.clearCode();
                                        mTvPasswordError.setVisibility(GONE);
                                        mTvPasswordForget.setVisibility(VISIBLE);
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
        mVcivCode.w();
        // Removing the input listener stops further onComplete calls after dismissal.
        mVcivCode.setOnInputListener(null);
        // Unbinding nulls the three view fields, which pending callbacks test before use.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Callback for a successful password check. It is called once, just before the popup dismisses
     * itself.
     */
    public interface OnInputListener {
        void onInputComplete();
    }
}
