/*
 * A centered XPopup view whose single constructor passes the context to CenterPopupView.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomUnableGetCodePopup extends CenterPopupView {
    public CustomUnableGetCodePopup(Context context) {
        super(context);
    }
}
