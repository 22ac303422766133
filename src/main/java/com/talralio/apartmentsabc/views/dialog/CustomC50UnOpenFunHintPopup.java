/*
 * Centered hint popup shown when biometric unlock has not been enabled, offering either to
 * acknowledge or to fall back to a password. Acknowledging reports UNSUPPORTED_BIMETRIC to the
 * listener and closes. Choosing password shows a loading state on the host activity and asks
 * UserApi for the lock status. In the callback it either asks the listener to check the guardian
 * password or, for the C6 variant without a password, launches GuardianFirst4C6Activity. onCreate
 * binds the views and picks the wording, and onDismiss unbinds them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.BiometricActivity;
import com.talralio.apartmentsabc.activity.c50.ControlLockActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirst4C6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.user.OnGuardianListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 未开启生物识别功能提示
 */

public class CustomC50UnOpenFunHintPopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(R.id.tv_hint_content)
    TextView mTvHintContent;
    private OnCustomItemClickListener<String> mListener;
    private int mBiometricType;
    /**
     * Chooses what happens when no password exists. True launches GuardianFirst4C6Activity; false
     * hands the listener the same key as when a password exists.
     */
    private boolean isC6Type;

    public CustomC50UnOpenFunHintPopup(@NonNull Context context, int biometricType, OnCustomItemClickListener<String> listener) {
        super(context);
        mBiometricType = biometricType;
        // The shorter constructor defaults to the C6 behaviour.
        isC6Type = true;
        this.mListener = listener;
    }

    public CustomC50UnOpenFunHintPopup(@NonNull Context context, int biometricType, boolean isC6Type, OnCustomItemClickListener<String> listener) {
        super(context);
        mBiometricType = biometricType;
        this.isC6Type = isC6Type;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c50_popup_custom_unopen_fun_hint;
    }

    @OnClick({R.id.tv_i_know, R.id.tv_use_password})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_i_know) {
            if (null != mListener) {
                mListener.onCustomItemClick("UNSUPPORTED_BIMETRIC");
            }
            dismiss();
        } else if (i == R.id.tv_use_password) {

            // Loading is shown only when the host context is one of these two activities. Any
            // other context gets no indicator, but the request still runs.
            if (getContext() instanceof BiometricActivity) {
                ((BiometricActivity) getContext()).showLoading(false);
            } else if (getContext() instanceof ControlLockActivity) {
                ((ControlLockActivity) getContext()).showLoading(false);
            }

            new UserApi(getContext()).lockStatus(new OnGuardianListener() {
                @Override
                public void onLockStatusCallback(String appCode, LockStatusBean beanData) {
                    try {

                        // The same type checks hide the indicator again before any branch is
                        // taken.
                        if (getContext() instanceof BiometricActivity) {
                            ((BiometricActivity) getContext()).disLoading();
                        } else if (getContext() instanceof ControlLockActivity) {
                            ((ControlLockActivity) getContext()).disLoading();
                        }

                        // A null result is handled like an absent password and falls through to
                        // the branches below.
                        if (null != beanData && beanData.getLock_exit() == 1) {
                            //密码存在
                            if (null != mListener) {
                                mListener.onCustomItemClick("CHECK_YOUTH_GUARDIAN_PASSWORD");
                            }
                            dismiss();
                            return;
                        }

                        if (isC6Type) {
                            GuardianFirst4C6Activity.launch(getContext(), "", false, true);
                        } else {
                            if (null != mListener) {
                                mListener.onCustomItemClick("CHECK_YOUTH_GUARDIAN_PASSWORD");
                            }
                        }
                        dismiss();


                    } catch (Exception e) {
                        // An exception here is printed and skipped, leaving the popup open if
                        // dismiss was not reached.
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must precede the text change below. A biometricType of 255 selects the face
        // wording, and every other value selects the fingerprint wording.
        unbinder = ButterKnife.bind(this);
        //"尚未开启面容识别功能，\n请前往系统设置或使用密码锁"
        mTvHintContent.setText(String.format("尚未开启%s识别功能，\n请前往系统设置或使用密码锁", mBiometricType == 255 ? "面容" : "指纹"));

    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }


    @Override
    public void onShow() {
        super.onShow();

    }

}
