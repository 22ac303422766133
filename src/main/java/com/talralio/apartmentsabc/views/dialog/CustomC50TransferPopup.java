/*
 * Centered confirmation popup for handing the administrator role to a named member. The caller
 * supplies the member name and an OnSelectListener. onCreate binds the views and fills in the
 * prompt, confirm reports the choice and closes, and onDismiss releases the bindings.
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
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 移交管理员
 */

public class CustomC50TransferPopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private OnSelectListener mListener;
    /**
     * Shown in the prompt only when non-empty; otherwise the layout's own text stays.
     */
    private String mUserName;

    public CustomC50TransferPopup(@NonNull Context context, String userName, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        mUserName = userName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c50_popup_custom_transfer_admin;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.tv_confirm) {
            if (null != mListener) {
                // Position 1 with the text Confirm is the only selection this popup reports;
                // cancel reports nothing.
                mListener.onSelect(1, "Confirm");
            }
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the text is set, since tvUserName stays null until then.
        unbinder = ButterKnife.bind(this);
        try {
            if(!TextUtils.isEmpty(mUserName)){
                tvUserName.setText(String.format("确认将管理员权限移交给成员“%s”吗？移交后你将不再是管理员", mUserName));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getMaxWidth() {
        // Lets the popup grow to the full app width.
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
