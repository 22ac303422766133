/*
 * Shows a centered confirmation popup and reports a confirm tap to a listener, together with the
 * type given at construction. onCreate binds the layout's views through ButterKnife, which
 * attaches the confirm and cancel clicks to onViewClick, and onDismiss releases that binding.
 * Either button dismisses the popup, but only confirm calls the listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

/**
 * 文件管理授权提示
 */
public class CustomAppAuth2FileManagePopup extends CenterPopupView {

    private OnCustomItemClickListener<Boolean> mListener;
    private Unbinder unbinder;
    /**
     * Passed back unchanged as the first argument of onCustomItemClick.
     */
    private int mType;

    public CustomAppAuth2FileManagePopup(@NonNull Context context, int type, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mType = type;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_auth2_file_manage_popup;
    }

    @Override
    public int getMaxHeight() {
        // Height cap is 85% of XPopupUtils.getScreenHeight, truncated: 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null until onCreate has bound the views, so the check skips unbinding in
        // that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClick(View v) {
        // Taps that isFastClick flags for this view are dropped without dismissing the popup.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.tvConfirm) {
            // mListener is called without a null check, so a listener must be supplied for confirm
            // to work.
            mListener.onCustomItemClick(mType, true);
        }
        dismiss();
    }
}
