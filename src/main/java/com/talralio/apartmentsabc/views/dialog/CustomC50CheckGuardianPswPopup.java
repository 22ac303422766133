/*
 * Shows a centred, full-width popup where the user types a four-character guardian password, sends
 * it to UserApi.checkPassword, and then either closes on success or clears the boxes and shows an
 * error line. ButterKnife binds the views in onCreate, and the Unbinder kept there is released in
 * onDismiss, so the view fields are null once the popup is dismissed. The close icon dismisses the
 * popup without calling the listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.CheckPasswordBean;
import com.talralio.common.listener.user.OnGuardianListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.wynsbin.vciv.VerificationCodeInputView;

/**
 * 校验设防密码
 */
public class CustomC50CheckGuardianPswPopup extends CenterPopupView {

    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;
    @BindView(R.id.tv_password_error)
    TextView tvPasswordError;

    /**
     * Optional; it is only called after the server returns a non-null CheckPasswordBean, and a
     * null value is tolerated.
     */
    private OnInputListener mListener;
    private String mCode;
    private Unbinder unbinder;

    public CustomC50CheckGuardianPswPopup(@NonNull Context context, OnInputListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_check_guardian_password;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        // Binding must happen before the input listener is set, since mVcivCode is null until this
        // call fills it.
        unbinder = ButterKnife.bind(this);
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {
            }

            @Override
            public void onComplete(String content) {
                // Only a trimmed length of exactly 4 sends a request; for example "1234" is sent,
                // while a code that trims to "123" is ignored and no error is shown.
                content = content.trim();
                if (!TextUtils.isEmpty(content) && content.length() == 4) {
                    // 校验设防密码
                    UserApi userApi = new UserApi(getContext());
                    userApi.checkPassword("C6", content, true, new OnGuardianListener() {
                        @Override
                        public void onCheckPasswordCallback(String msg, CheckPasswordBean data) {
                            // The reply can arrive after dismissal, when unbind in the binding
                            // class has set both view fields to null; returning here avoids
                            // touching released views.
                            if (mVcivCode == null || tvPasswordError == null) {
                                return;
                            }
                            try {
                                // Non-null data means the password was accepted: the error is
                                // hidden, the listener is told, then the popup closes. Null data
                                // resets the input with clearCode() and shows the error.
                                if (data != null) {
                                    tvPasswordError.setVisibility(View.GONE);
                                    if (mListener != null) {
                                        mListener.onInputComplete();
                                    }
                                    dismiss();
                                } else {
                                    mVcivCode.clearCode();
                                    tvPasswordError.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // Any exception in the success branch, including one thrown by the
                                // listener, falls back to the failure display.
                                e.printStackTrace();
                                mVcivCode.clearCode();
                                tvPasswordError.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_close is the only id the binding class wires to this handler.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Callback for a password the server accepted; dismiss() runs right after it returns.
     */
    public interface OnInputListener {
        void onInputComplete();
    }
}
