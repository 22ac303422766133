package com.talralio.apartmentsabc.views.dialog;

import com.talralio.common.bean.pc20.PC20BookVersionBean;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPC20SelectBookVerionPopup extends CenterPopupView {
    public CustomPC20SelectBookVerionPopup(Context context) {
        super(context);
    }

    public interface OnBookSelectListener {
        void onSelect(int p0, String p1, int p2, String p3);
    }

    public CustomPC20SelectBookVerionPopup(Context p0, List<PC20BookVersionBean> p1, List<List<PC20BookVersionBean.BookBean>> p2, String p3, int p4, OnBookSelectListener p5) {
        super(p0);
    }
}
