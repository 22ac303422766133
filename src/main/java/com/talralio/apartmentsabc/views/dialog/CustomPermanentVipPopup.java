/*
 * Centred popup built only from a context handed to CenterPopupView, with no layout or state of
 * its own.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomPermanentVipPopup extends CenterPopupView {
    public CustomPermanentVipPopup(Context context) {
        super(context);
    }

    public void setYearSvipStatus(int p0, int p1, long p2) {
    }
}
