/*
 * Centered popup with an optional subtitle and one button that closes it. onCreate binds the views
 * and replaces the layout's subtitle only when a non-empty string was passed, and onDismiss
 * releases the bindings once the popup has finished closing.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.text.TextUtils;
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

public class CustomNotInstallTaobaoPopup extends CenterPopupView {

    private String mSubTitle;

    @BindView(R.id.mTvSubTitle)
    TextView mTvSubTitle;
    private Unbinder unbinder;

    public CustomNotInstallTaobaoPopup(@NonNull Context context, String subTitle) {
        super(context);
        this.mSubTitle = subTitle;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_pop_not_install_taobao;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // A null or empty subtitle leaves the text that the layout defines.
        if (!TextUtils.isEmpty(mSubTitle)) {
            mTvSubTitle.setText(mSubTitle);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding happens in onDismiss, after the popup has closed, and not in dismiss.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.mTvClick})
    public void onClick(View view) {
        // Clicks that ClickUtils.isFastClick flags are ignored, on top of the debouncing that the
        // binding already applies.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.mTvClick:
                dismiss();
                break;
            default:

                break;
        }
    }
}
