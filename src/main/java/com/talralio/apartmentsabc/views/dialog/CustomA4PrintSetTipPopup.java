/*
 * Bottom popup that shows the A4 print-setting tip layout at full app width; it binds its views
 * with ButterKnife when created and releases that binding when dismissed.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomA4PrintSetTipPopup extends BottomPopupView {

    private Unbinder unbinder;

    public CustomA4PrintSetTipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_a4_print_set_tip;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        // The returned Unbinder is kept so onDismiss can release the binding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Covers a dismissal that happens before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
