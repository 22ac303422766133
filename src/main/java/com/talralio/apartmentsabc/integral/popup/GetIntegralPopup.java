/*
 * Centered popup that announces credited points. The constructor stores the amount and the user
 * name, and onCreate binds the views and writes both into text views. The close icon dismisses the
 * popup, and dismiss also releases the ButterKnife bindings, so the bound views are null
 * afterwards.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;
import unnamed.DensityUtils2;

public class GetIntegralPopup extends CenterPopupView {
    private Unbinder unbinder;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    String mIntegral;
    String mUserName;

    public GetIntegralPopup(@NonNull Context context, String integral, String userName) {
        super(context);
        mIntegral = integral;
        mUserName = userName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_getintegral;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The amount is shown with a fixed suffix; a null amount would render as the text null
        // followed by that suffix, because string concatenation prints null.
        mTvIntegral.setText(mIntegral + "竹子");
        mTvName.setText("加油 " + mUserName);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // The exception from a repeated unbind is caught below, so dismiss can be called more
            // than once.
            if (unbinder != null & unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getMaxWidth() {
        // The width is the first entry of ScreenUtils.getScreenSize minus the value
        // DensityUtils2.dip2px gives for 60, which leaves a margin around the popup.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils2.dip2px(60.0F);
    }

    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        // A tap that ClickUtils.isFastClick flags is ignored entirely.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                // This is disabled before dismiss because dismiss unbinds, which sets mIvClose to
                // null.
                mIvClose.setClickable(false);
                dismiss();
                break;
        }
    }

}
