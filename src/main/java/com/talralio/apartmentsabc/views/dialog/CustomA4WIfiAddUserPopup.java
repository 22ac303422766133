/*
 * Lets the user enter a phone number, searches for the matching user through the WiFi API client,
 * and passes the found user back. Confirm validates the input, shows the host activity's loading
 * view and starts the search. The async callbacks hide the loading view and either hand the user
 * to the listener and close, or show a toast and leave the popup open for another try. Cancel just
 * closes.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ToastUtils;

/**
 * 添加好友弹出框
 */
public class CustomA4WIfiAddUserPopup extends CenterPopupView {

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;

    /**
     * Gets position 1 and the found user, only after a successful search.
     */
    private OnCustomItemClickListener<UserInfo> mListener;
    private Unbinder unbinder;

    public CustomA4WIfiAddUserPopup(@NonNull Context context, OnCustomItemClickListener<UserInfo> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_dialog_wifi_add_user;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                 dismiss();
                break;
            case R.id.tv_confirm:
                // Trimmed first, so input made only of spaces counts as empty and is refused with
                // a toast.
                String phone = etPhoneNum.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请输入对方的手机号");
                    return ;
                }
                // The search runs only when the popup's context is a BaseActivity. Otherwise
                // confirm does nothing and the popup stays open.
                if (getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getContext();
                    activity.showLoading(false);
                    // A new client is built on each confirm tap. Both callbacks below capture the
                    // activity so they can hide its loading view.
                    A4WifiClient a4WifiClient = new A4WifiClient(getContext());
                    a4WifiClient.searchPhone(phone, new IA4WifiApi() {
                        @Override
                        public void onA4WifiErrorCallback(String errorString) {
                            // The error string from the client is shown as is.
                            activity.disLoading();
                            activity.showToast(errorString);
                        }

                        @Override
                        public void onSearchPhoneCallback(int code, String msg, UserInfo userInfo) {
                            activity.disLoading();
                            // Success needs both code 1 and a non-null user. Example: code 1 with
                            // a null user falls through to the toast branch.
                            if (code == 1 && userInfo != null) {
                                if (mListener != null) {
                                    mListener.onCustomItemClick(1, userInfo);
                                }
                                dismiss();
                            }  else if (!TextUtils.isEmpty(msg)) {
                                activity.showToast(msg);
                            }
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss before onCreate, and afterwards etPhoneNum is null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

}
