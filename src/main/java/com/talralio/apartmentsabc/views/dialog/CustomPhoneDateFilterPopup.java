package com.talralio.apartmentsabc.views.dialog;

import com.lxj.xpopup.interfaces.OnSelectListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPhoneDateFilterPopup extends CenterPopupView {
    public CustomPhoneDateFilterPopup(Context context) {
        super(context);
    }

    public CustomPhoneDateFilterPopup(Context p0, int p1, OnSelectListener p2) {
        super(p0);
    }
}
