package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPicturePrintSelectPopup extends CenterPopupView {
    public CustomPicturePrintSelectPopup(Context context) {
        super(context);
    }

    public interface OnSelectListener {
        void onSelect(int p0);
    }

    public void onViewClicked(View p0) {
    }

    public CustomPicturePrintSelectPopup(Context p0, OnSelectListener p1) {
        super(p0);
    }
}
