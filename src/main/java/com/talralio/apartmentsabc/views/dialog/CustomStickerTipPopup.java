/*
 * Centred tip popup with one button. onCreate binds it through ButterKnife, which sends taps on
 * the know button to onClick, and onClick closes the popup. onDismiss releases the bindings.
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

import unnamed.ClickUtils;

/**
* @func: 贴纸提示
*/
public class CustomStickerTipPopup extends CenterPopupView {

    /**
     * Set in onCreate. It is null-checked in onDismiss in case the popup is dismissed before it
     * was created.
     */
    private Unbinder unbinder;

    public CustomStickerTipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_sticker_tip_dialog;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.know)
    public void onClick(View v) {
        // Ignores a tap that comes too soon after the previous one on this view.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        if (v.getId() == R.id.know) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding removes the know button's listener, so a later tap does nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
