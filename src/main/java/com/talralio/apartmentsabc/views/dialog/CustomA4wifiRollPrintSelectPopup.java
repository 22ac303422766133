/*
 * Shows a centered popup, as wide as the app, with a close view, a back view and two print
 * choices, and reports the chosen option as an integer to an OnCustomItemClickListener.
 * ButterKnife binds the views in onCreate, and onDismiss releases them through the stored
 * Unbinder, so the bound fields hold views only between those two callbacks. Every handled click
 * ends in dismiss, which leads to that unbind.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomA4wifiRollPrintSelectPopup extends CenterPopupView {
    private Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_print_one)
    TextView tvPrintOne;
    @BindView(R.id.tv_print_two)
    TextView tvPrintTwo;

    /**
     * Receives 0 for back, 1 for the first print option and 2 for the second; when null, clicks
     * only close the popup.
     */
    private OnCustomItemClickListener<Integer> mListener;

    public CustomA4wifiRollPrintSelectPopup(@NonNull Context context, OnCustomItemClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_a4wifi_roll_print_select;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at the full app width reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_close, R.id.tv_back, R.id.tv_print_one, R.id.tv_print_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (mListener != null)
                    mListener.onCustomItemClick(0);
                break;
            case R.id.tv_print_one:
                if (mListener != null)
                    mListener.onCustomItemClick(1);
                break;
            case R.id.tv_print_two:
                if (mListener != null)
                    mListener.onCustomItemClick(2);
                break;
            default:
                break;
        }

        // Runs for all four ids, including iv_close, which sends no callback, so every handled
        // click closes the popup.
        dismiss();
    }


    @Override
    public void onCreate() {
        // Kept so onDismiss can release these bindings later.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

}
