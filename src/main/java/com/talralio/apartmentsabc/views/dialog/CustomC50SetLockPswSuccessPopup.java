/*
 * Centred popup that only hands its context to CenterPopupView and adds nothing of its own.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomC50SetLockPswSuccessPopup extends CenterPopupView {
    public CustomC50SetLockPswSuccessPopup(Context context) {
        super(context);
    }
}
