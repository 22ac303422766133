package com.talralio.apartmentsabc.views.easyPopup;

import android.widget.ImageView;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class EasyPopup extends CenterPopupView {
    public EasyPopup(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int p0);
    }

    public void showAsDropDown(ImageView p0, int p1, int p2, int p3, int p4) {
    }

    public EasyPopup(Context p0, int p1, boolean p2) {
        super(p0);
    }
}
