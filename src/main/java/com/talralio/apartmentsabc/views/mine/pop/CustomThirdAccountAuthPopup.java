/*
 * Shows a centred authorization prompt whose title and description depend on the type passed in.
 * The values 10005 and 10004 each select their own texts, and any other value keeps the layout's
 * defaults. Confirming opens HpAuthWebActivity with that same type and then closes the popup,
 * while the dismiss icon only closes it. ButterKnife binds the views in onCreate and releases them
 * in onDismiss.
 */
package com.talralio.apartmentsabc.views.mine.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.hp.HpAuthWebActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.DensityUtils2;

/**
 * 第三方账号授权
 */
public class CustomThirdAccountAuthPopup extends CenterPopupView {

    private Unbinder unbinder;

    @BindView(R.id.tv_third_account_auth_title)
    TextView tvThirdAccountAuthTitle;
    @BindView(R.id.tv_third_account_auth_desc)
    TextView tvThirdAccountAuthDesc;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set by the caller and never changed; it is read both when onCreate sets the texts and when
     * confirm is clicked.
     */
    int mType;

    public CustomThirdAccountAuthPopup(@NonNull Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_third_account_auth;
    }

    @OnClick({R.id.tv_confirm, R.id.iv_dismiss})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Only the two known types start the web activity; for any other type, confirm
                // just closes the popup.
                if (mType == 10005) {
                    HpAuthWebActivity.launch(getContext(), 10005, false);
                }
                if (mType == 10004) {
                    HpAuthWebActivity.launch(getContext(), 10004, false);
                }
                // The dismiss comes after the launch request, so onDismiss unbinds the views once
                // the activity has been asked to start.
                dismiss();
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    public int getMaxWidth() {
        // Screen width minus 32 dp, the same limit that the other popups in this package use.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils2.dp2px(32.0F);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding comes first so that the title and description fields exist before the type
        // checks write to them.
        unbinder = ButterKnife.bind(this);

        if (mType == 10005) {
            tvThirdAccountAuthTitle.setText("登录百度网盘");
            tvThirdAccountAuthDesc.setText("应百度网盘要求，您即将前往官方授权，授权成功后即可使用");
        }
        if (mType == 10004) {
            tvThirdAccountAuthTitle.setText("登录中国移动云盘");
            tvThirdAccountAuthDesc.setText("应中国移动云盘要求，您即将前往官方授权，授权成功后即可使用");
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
