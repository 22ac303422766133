package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomA4TwoSidedPrintTipPopup extends CenterPopupView {
    public CustomA4TwoSidedPrintTipPopup(Context context) {
        super(context);
    }

    public interface OnPrintListener {
    }

    public void onPrint() {
    }

    public CustomA4TwoSidedPrintTipPopup(Context p0, OnPrintListener p1) {
        super(p0);
    }
}
