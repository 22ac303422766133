/*
 * Full-width centred popup with a start-sync button and a close icon. Both controls report a
 * Boolean to the OnCustomItemClickListener, true for start sync and false for the close icon, and
 * then dismiss the popup. The views are bound in onCreate and released in onDismiss.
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

import unnamed.ClickUtils;

public class EpenBindSuccessPopup extends CenterPopupView {
    private Unbinder unbinder;
    private OnCustomItemClickListener<Boolean> mListener;
    @BindView(R.id.tv_start_sync)
    TextView mTvStartSync;

    public EpenBindSuccessPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_epen_bind_success;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_start_sync, R.id.iv_cancel})
    public void onClick(View view) {
        // Clicks that ClickUtils.isFastClick flags for this view are ignored entirely, on top of
        // the binding's own debouncing.
        if (ClickUtils.isFastClick(view)) return;

        switch (view.getId()) {
            case R.id.tv_start_sync:
                if (mListener != null) {
                    // true means start sync was chosen; the popup closes whether or not a listener
                    // is set.
                    mListener.onCustomItemClick(true);
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                if (mListener != null) {
                    // false reports that the popup was closed through the cancel icon.
                    mListener.onCustomItemClick(false);
                }
                dismiss();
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
        if (unbinder != null) unbinder.unbind();
    }
}
