package com.talralio.apartmentsabc.views.dialog;

import com.lxj.xpopup.interfaces.OnSelectListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomDeletePopup extends CenterPopupView {
    public CustomDeletePopup(Context context) {
        super(context);
    }

    public CustomDeletePopup(Context p0, OnSelectListener p1) {
        super(p0);
    }
}
