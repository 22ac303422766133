/*
 * Full-width centered popup with two actions. Each action reports a boolean to OnItemClickListener
 * and then dismisses: false for tv_cancel, true for tv_recharge. ButterKnife binds the title and
 * both click ids in onCreate. onDismiss unbinds and drops the listener, so after the first dismiss
 * this instance sends no more callbacks.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomInteragerNotEnoughPopup extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView   mTvTitle;

    private Unbinder unbinder;

    private OnItemClickListener  mListener;

    public CustomInteragerNotEnoughPopup(@NonNull Context context,OnItemClickListener listener) {
        super(context);
        this.mListener = listener;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_interager_not_enough_popup;
    }

    @Override
    public int getMaxWidth() {
        // The maximum width is the full app width, so the popup can span the screen.
        return XPopupUtils.getAppWidth(getContext()) ;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The callback fires before dismiss; this order matters because onDismiss clears
                // mListener.
                if (mListener != null) mListener.onItemClick(false);
                dismiss();
                break;
            case R.id.tv_recharge:
                if (mListener != null) mListener.onItemClick(true);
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

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (unbinder != null)unbinder.unbind();

        // Clearing the reference lets the caller's listener be released along with the popup; any
        // later click skips the callback through the null checks.
        if (mListener != null)mListener = null;

    }


}
