package com.talralio.apartmentsabc.views.dialog;

import com.talralio.common.bean.box.GetDeviceListEntity;
import java.util.List;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomBoxChgPrintPopup extends CenterPopupView {
    public CustomBoxChgPrintPopup(Context context) {
        super(context);
    }

    public interface OnSelectListener {
        void onConfigureClick(GetDeviceListEntity p0);
    }

    public CustomBoxChgPrintPopup(Context p0, List<GetDeviceListEntity> p1, OnSelectListener p2) {
        super(p0);
    }
}
