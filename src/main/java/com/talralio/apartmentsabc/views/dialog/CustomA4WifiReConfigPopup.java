/*
 * Centred confirmation popup. Cancel only closes it, while confirm first calls the
 * OnSelectListener with position 1 and the text "Confirm" and then closes it. Views are bound in
 * onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomA4WifiReConfigPopup extends CenterPopupView {

    private Unbinder unbinder;


    /**
     * May be null; confirm then closes the popup just as cancel does.
     */
    private OnSelectListener mListener;

    public CustomA4WifiReConfigPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_a4_reconfigure_wifi_layout;
    }


    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    // The listener runs before dismiss, so it fires while the popup is still
                    // showing.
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


}
