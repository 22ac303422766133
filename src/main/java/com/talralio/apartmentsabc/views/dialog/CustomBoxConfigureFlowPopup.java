package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomBoxConfigureFlowPopup extends CenterPopupView {
    public CustomBoxConfigureFlowPopup(Context context) {
        super(context);
    }

    public ImageView mImgHint;

    public View mViewStepFirst;

    public View mViewStepSecondLeft;

    public View mViewStepSecondRight;

    public TextView mTvStepSecond;

    public View mViewStepThird;

    public TextView mTvStepThird;

    public TextView mTvPreStep;

    public void onClick(View p0) {
    }

    public TextView mTvNextStep;
}
