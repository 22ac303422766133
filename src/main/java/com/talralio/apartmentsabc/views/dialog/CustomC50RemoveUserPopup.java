/*
 * Asks the user to confirm removing a named member in a centred popup. onCreate binds the name
 * text and fills in the prompt. The confirm button reports the choice through the XPopup
 * OnSelectListener, and both buttons dismiss the popup. onDismiss unbinds the views.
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
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 描述：C50 移除用户
 */
public class CustomC50RemoveUserPopup extends CenterPopupView {

    /*UI*/
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private Unbinder unbinder;

    /*Non-public*/

    private OnSelectListener mListener;
    private String mUserName;

    public CustomC50RemoveUserPopup(@NonNull Context context, String userName, OnSelectListener listener) {
        super(context);
        mListener = listener;
        mUserName = userName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_c50_remove_user_popup_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        // No fast-click filter is applied here, so every tap that reaches this method is handled.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != mListener) {
                    // Confirmation is reported as index 1 with the text "Confirm"; cancelling
                    // sends no callback.
                    mListener.onSelect(1, "Confirm");

                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        unbinder = ButterKnife.bind(this);

        try {
            // The prompt is filled in only for a non-empty name: a name "A" gives 确认移除成员“A”吗？. A
            // null or empty name leaves the layout's own text.
            if (!TextUtils.isEmpty(mUserName)) {
                tvUserName.setText(String.format("确认移除成员“%s”吗？", mUserName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
