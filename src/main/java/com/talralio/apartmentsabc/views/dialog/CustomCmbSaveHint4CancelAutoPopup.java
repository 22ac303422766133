package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomCmbSaveHint4CancelAutoPopup extends CenterPopupView {
    public CustomCmbSaveHint4CancelAutoPopup(Context context) {
        super(context);
    }

    public TextView mTvSavePath;

    public TextView mTvCancel;

    public void onClick(View p0) {
    }
}
