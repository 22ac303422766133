/*
 * Shows a centred, full-width popup asking whether to go on after a paper error, with a sure
 * button and a cancel button reported as true or false to an OnItemClickListener. Views are bound
 * with ButterKnife in onCreate and released in onDismiss. The generated binding class routes both
 * buttons to onViewClick.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class CustomA40PaperErrorAgainTipPopup extends CenterPopupView {
    private OnItemClickListener mListener;

    private Unbinder unbinder;

    public CustomA40PaperErrorAgainTipPopup(@NonNull Context context, OnItemClickListener listener) {
        super(context);
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_paper_error_tip_again;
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
        // unbinder is set only in onCreate, so the null check covers a dismiss that comes without
        // an earlier create.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.mTvSure, R.id.mTvCancel})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mTvSure:
                if (mListener != null) {
                    mListener.onItemClick(true);
                }
                dismiss();
                break;
            // Unlike sure, cancel only reports false and leaves the popup open, so the listener
            // must close it if needed.
            case R.id.mTvCancel:
                if (mListener != null) {
                    mListener.onItemClick(false);
                }
                break;
            default:
                break;
        }
    }
}
