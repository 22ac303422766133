package com.talralio.apartmentsabc.ai.widget;

import com.lxj.xpopup.interfaces.OnSelectListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomActivateCardPopup extends CenterPopupView {
    public CustomActivateCardPopup(Context context) {
        super(context);
    }

    public void refreshView(int p0, String p1) {
    }

    public CustomActivateCardPopup(Context p0, OnSelectListener p1) {
        super(p0);
    }
}
