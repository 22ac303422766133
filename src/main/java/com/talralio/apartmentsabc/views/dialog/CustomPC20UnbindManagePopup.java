package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPC20UnbindManagePopup extends CenterPopupView {
    public CustomPC20UnbindManagePopup(Context context) {
        super(context);
    }

    public TextView mTvConfirm;

    public void onClick(View p0) {
    }
}
