/*
 * Shows a centered popup that asks for a four-character code and checks it through UserApi before
 * letting the caller go on. onCreate binds the views and registers an input listener on the code
 * view. When entry completes, a password check is sent; its callback either notifies
 * OnInputListener and dismisses, or clears the entry and shows the error text. onDismiss releases
 * the bindings, so the bound view fields become null, which the callback must allow for.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public class CustomOpenSearchGuardPopup extends CenterPopupView {
    /**
     * Told only after a successful check; if it is null, success just dismisses.
     */
    private OnInputListener mListener;
    @BindView(R.id.viciov_code)
    VerificationCodeInputView mVcivCode;
    private String mCode;
    @BindView(R.id.tv_password_error)
    TextView tvPasswordError;

    public CustomOpenSearchGuardPopup(@NonNull Context context, OnInputListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_open_search_guard;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private Unbinder unbinder;

    @Override
    public void onCreate() {
        // Binding has to happen first, because mVcivCode stays null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String s) {
                // After trimming, anything other than exactly four characters is ignored: no
                // request is sent and no error is shown.
                String code = s.trim();
                //判断密码是否正确
                if (!TextUtils.isEmpty(code) && code.length() == 4) {
                    UserApi mUserApi = new UserApi(getContext());
                    mUserApi.checkPassword("", code, true, new OnGuardianListener() {
                        @Override
                        public void onCheckPasswordCallback(String error, CheckPasswordBean checkPasswordBean) {
                            // The reply can arrive after dismissal has unbound the views and
                            // nulled these fields; returning here avoids touching released views.
                            if (tvPasswordError == null || mVcivCode == null) {
                                return;
                            }
                            try {
                                // A non-null bean counts as a correct code whatever the error
                                // string says, and a null bean clears the entry so the user can
                                // retype.
                                if (checkPasswordBean != null) {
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
                                // Any exception while updating the views is handled the same way
                                // as a wrong code.
                                e.printStackTrace();
                                mVcivCode.clearCode();
                                tvPasswordError.setVisibility(View.VISIBLE);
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
        // The null check covers a dismiss that happens before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public interface OnInputListener {
        void onInputComplete();
    }
}
