/*
 * Shows a centered, full-width hint with two buttons, both handled by onKnowClick. One button
 * builds request parameters from the printer device type and opens the Flutter route
 * "paradiseHomePage" before dismissing. The other only dismisses. The ButterKnife binding is
 * created in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;

import unnamed.ClickUtils;

public class CustomA4ClearMarkHintPopup extends CenterPopupView {

    /**
     * Stays null until onCreate runs. onDismiss checks for null for that reason.
     */
    private Unbinder unbinder;

    public CustomA4ClearMarkHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560205;
    }

    @Override
    public int getMaxWidth() {
        // Setting the maximum width to the app width lets the centered popup span the full width.
        return XPopupUtils.getAppWidth(getContext());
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
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({2131366906, 2131366531})
    public void onKnowClick(View view) {
        // A click taken as a fast repeat returns before the switch, so it neither opens the page
        // nor dismisses.
        if(ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            // open the Flutter home page; the other button only closes the popup
            case 2131366906:
                HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                FlutterBoost.instance().open("paradiseHomePage", params);
                break;
        }

        // Runs after the switch for both ids, so the route is opened before the popup closes.
        dismiss();
    }
}
