package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomC50SexPopup extends CenterPopupView {
    public CustomC50SexPopup(Context context) {
        super(context);
    }

    public TextView mTvBoy;

    public TextView mTvGirl;

    public void onClick(View p0) {
    }

    public CustomC50SexPopup(Context p0, OnCustomItemClickListener<String> p1) {
        super(p0);
    }
}
