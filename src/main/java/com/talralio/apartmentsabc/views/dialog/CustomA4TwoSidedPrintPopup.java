/*
 * A centered XPopup dialog that is created from a context alone.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomA4TwoSidedPrintPopup extends CenterPopupView {
    public CustomA4TwoSidedPrintPopup(Context context) {
        super(context);
    }
}
