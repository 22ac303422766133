/*
 * Centred popup with two constructors, each of which only hands the context to CenterPopupView; it
 * keeps no fields and overrides no popup hooks.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomC50SetNickNamePopup extends CenterPopupView {
    public CustomC50SetNickNamePopup(Context context) {
        super(context);
    }

    public CustomC50SetNickNamePopup(Context context, String nickName, OnCustomItemClickListener<String> listener) {
        super(context);
    }
}
