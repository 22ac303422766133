/*
 * Shows a centered popup from a fixed layout whose single clickable view closes it. The
 * ButterKnife binding follows the popup's lifecycle: it is attached on create or on a later show
 * and detached on dismiss.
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

public class CustomBoxManageUnbindPopup extends CenterPopupView {
    private Unbinder unbinder;

    public CustomBoxManageUnbindPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_manage_unbind_layout;
    }

    @OnClick({2131367192})
    public void onClick(View view) {
        // Clicks that ClickUtils reports as a fast double click are ignored before the id is
        // checked.
        if (ClickUtils.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case 2131367192:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound here (and again in onShow after a dismiss) and undone in onDismiss. The null check
        // there covers a dismiss that happens before onCreate ran.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clearing unbinder after unbinding lets onShow bind again the next time. It also keeps a
        // second dismiss from calling unbind twice, which the binding rejects with an
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
