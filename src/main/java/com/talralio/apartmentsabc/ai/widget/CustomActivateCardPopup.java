/*
 * A centered popup built on XPopup's CenterPopupView, with each constructor handing its context to
 * the superclass.
 */
package com.talralio.apartmentsabc.ai.widget;

import com.lxj.xpopup.interfaces.OnSelectListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomActivateCardPopup extends CenterPopupView {
    public CustomActivateCardPopup(Context context) {
        super(context);
    }

    public void refreshView(int code, String activeCode) {
    }

    /**
     * Accepts a selection listener along with the context; the superclass is built from the
     * context alone.
     */
    public CustomActivateCardPopup(Context context, OnSelectListener listener) {
        super(context);
    }
}
