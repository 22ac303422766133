package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomClassAndVersionPopup extends CenterPopupView {
    public CustomClassAndVersionPopup(Context context) {
        super(context);
    }

    public interface OnClassSelectListener {
    }

    public void onSelect(int p0, int p1) {
    }
}
