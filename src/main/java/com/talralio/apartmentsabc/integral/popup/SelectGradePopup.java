package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class SelectGradePopup extends CenterPopupView {
    public SelectGradePopup(Context context) {
        super(context);
    }

    public void onClickGrade(int p0, String p1, int p2, String p3) {
    }
}
