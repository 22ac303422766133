/*
 * Centred popup whose constructors take a context and, optionally, a date filter value and an
 * OnSelectListener; each only hands the context to CenterPopupView.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.lxj.xpopup.interfaces.OnSelectListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPhoneDateFilterPopup extends CenterPopupView {
    public CustomPhoneDateFilterPopup(Context context) {
        super(context);
    }

    public CustomPhoneDateFilterPopup(Context context, int dateFilter, OnSelectListener listener) {
        super(context);
    }
}
