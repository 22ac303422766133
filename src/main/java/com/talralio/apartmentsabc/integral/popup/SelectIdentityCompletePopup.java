/*
 * A centered popup with two constructors; the second one also takes a coin count and a listener.
 */
package com.talralio.apartmentsabc.integral.popup;

import com.talralio.common.listener.OnCommonListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class SelectIdentityCompletePopup extends CenterPopupView {
    public SelectIdentityCompletePopup(Context context) {
        super(context);
    }

    public SelectIdentityCompletePopup(Context context, int gainCoin, OnCommonListener listener) {
        super(context);
    }
}
