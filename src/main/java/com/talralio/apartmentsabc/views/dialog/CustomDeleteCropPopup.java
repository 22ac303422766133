package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomDeleteCropPopup extends CenterPopupView {
    public CustomDeleteCropPopup(Context context) {
        super(context);
    }

    public interface OnQuitListener {
        void onCancel();

        void onDelete();
    }

    public CustomDeleteCropPopup(Context p0, int p1, int p2, OnQuitListener p3) {
        super(p0);
    }
}
