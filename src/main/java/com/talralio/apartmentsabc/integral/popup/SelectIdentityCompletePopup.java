package com.talralio.apartmentsabc.integral.popup;

import com.talralio.common.listener.OnCommonListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class SelectIdentityCompletePopup extends CenterPopupView {
    public SelectIdentityCompletePopup(Context context) {
        super(context);
    }

    public SelectIdentityCompletePopup(Context p0, int p1, OnCommonListener p2) {
        super(p0);
    }
}
