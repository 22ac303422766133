/*
 * Asks the user to allow access to files from one of two other apps, chosen by type, and records
 * the answer. onCreate binds the title view through ButterKnife and fills in the app name.
 * Confirming stores a preference flag of false for that app and notifies the listener, while
 * cancel only dismisses. The binding is released when the popup is dismissed.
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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 应用文件授权提示 - 钉钉/QQ
 */
public class CustomAppAuthorizationPopup extends CenterPopupView {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    private OnCustomItemClickListener<Boolean> mListener;
    private Unbinder unbinder;
    /**
     * A value of 1 selects the first app name and preference key; any other value selects the
     * second.
     */
    private int mType;

    public CustomAppAuthorizationPopup(@NonNull Context context, int type, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mType = type;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_authorization_popup;
    }

    @Override
    public int getMaxHeight() {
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
        // mTvTitle is set only once ButterKnife.bind has run, so this line must stay after it. For
        // example, an mType of 2 formats the title with the second name.
        mTvTitle.setText(String.format("“纸鸢”申请授权获取您“%s”内的文件仅供应用内打印使用", mType == 1 ? "钉钉" : "QQ"));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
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
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.tvConfirm) {
            // The key depends on mType, so each app's flag is stored separately, and false is
            // written before the listener runs.
            PreferenceStore.putBoolean(getContext(), mType == 1 ? "KEY_NAME_SHOW_DINGTALK_AUTHORIZATION" : "KEY_NAME_SHOW_QQ_AUTHORIZATION", false);
            // Only the result is passed here, so the caller must already know which type it asked
            // about.
            mListener.onCustomItemClick(true);
        }
        dismiss();
    }
}
