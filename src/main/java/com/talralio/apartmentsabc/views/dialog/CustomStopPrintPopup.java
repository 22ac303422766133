/*
 * Centred popup for stopping a print, with a single know button. onCreate binds the button through
 * ButterKnife. onKnowClick closes the popup unless the tap counts as a fast repeat.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

/**
* @desc: 停止打印弹框
*/
public class CustomStopPrintPopup extends CenterPopupView {
    /**
     * Holds the binding made in onCreate.
     */
    private Unbinder unbinder;

    public CustomStopPrintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_stop_print_dialog;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick(R.id.know)
    public void onKnowClick() {
        // Checks by the button's id, because this handler receives no view argument.
        if (ClickUtils.isFastClick(R.id.know)) {
            return;
        }
        dismiss();
    }
}
