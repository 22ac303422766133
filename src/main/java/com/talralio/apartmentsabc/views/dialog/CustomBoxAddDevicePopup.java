package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomBoxAddDevicePopup extends CenterPopupView {
    public CustomBoxAddDevicePopup(Context context) {
        super(context);
    }

    public CustomBoxAddDevicePopup(Context p0, int p1, OnCustomItemClickListener<Integer> p2) {
        super(p0);
    }
}
