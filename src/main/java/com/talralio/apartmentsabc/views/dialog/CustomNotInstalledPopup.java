/*
 * Shows a centered popup whose only action, tv_go_to_install, dismisses it after a fast-click
 * check. Its views are bound in onCreate and unbound in onDismiss.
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

public class CustomNotInstalledPopup extends CenterPopupView {


    private Unbinder unbinder;

    public CustomNotInstalledPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560391;
    }

    @Override
    public int getMaxHeight() {

        // The height is capped at 85% of the screen height; for example, 1700 px on a 2000 px
        // screen.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding here connects tv_go_to_install to onViewClick, and the unbind in onDismiss
        // removes that link again.
        unbinder = ButterKnife.bind(this);


    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null when no bind took place, so the check avoids calling unbind on nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @OnClick(R.id.tv_go_to_install)
    public void onViewClick(View view) {

        // Rapid repeat taps are dropped before dismiss is reached.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        dismiss();
    }
}
