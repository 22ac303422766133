/*
 * A centered XPopup dialog, laid out from dialog_a4_chg_paper_type_tips and as wide as the app
 * window, whose one confirm view notifies the caller and then closes the dialog. ButterKnife binds
 * the confirm click in onCreate and the binding is released in onDismiss, so clicks reach
 * onViewClick only between those two calls.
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

public class CustomA4ChgPaperTypePopup extends CenterPopupView {

    private Unbinder unbinder;

    /**
     * Caller's callback. It may be null, and then confirming only dismisses.
     */
    private OnItemClickListener mListener;

    public CustomA4ChgPaperTypePopup(@NonNull Context context, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_a4_chg_paper_type_tips;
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
        if (unbinder!=null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_sure})
    public void onViewClick(View view) {
        // Clicks that ClickUtils flags as too fast are dropped before any action.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_sure) {
            if (mListener!=null) {
                mListener.onItemClick();
            }
            // Dismisses after the callback, whether or not a listener was given.
            dismiss();
        }
    }

}
