/*
 * Shows a centered popup that displays a subtitle passed to the constructor, with a close icon
 * that dismisses it. The views are bound in onCreate, which also writes the subtitle text.
 * onDismiss releases the binding and sets the unbinder to null. onShow uses that null to decide
 * whether to bind the views again when the popup is shown later.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomBoxConnectStatePopup extends CenterPopupView {

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    private Unbinder unbinder;

    private String mSubTitle;   //副标题

    public CustomBoxConnectStatePopup(@NonNull Context context,  String subTitle) {
        super(context);
        this.mSubTitle = subTitle;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_box_connect_state;
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        // Taps that ClickUtils flags as too fast are ignored, so the popup stays open.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The subtitle is passed to setText exactly as given in the constructor.
        mTvSubTitle.setText(mSubTitle);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
            // Setting this to null is what lets onShow detect that the views must be bound again.
            unbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (null == unbinder) {
            unbinder = ButterKnife.bind(this);
        }
    }
}
