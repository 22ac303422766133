/*
 * Centred popup with a context-only constructor and one that also takes an OnSelectListener; both
 * only hand the context to CenterPopupView.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.lxj.xpopup.interfaces.OnSelectListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomClearGuardingRangePopup extends CenterPopupView {
    public CustomClearGuardingRangePopup(Context context) {
        super(context);
    }

    public CustomClearGuardingRangePopup(Context context, OnSelectListener listener) {
        super(context);
    }
}
