/*
 * Centred, full-width confirmation popup that ButterKnife binds in onCreate and unbinds in
 * onDismiss. Its confirm, cancel and close views all go to one handler, which closes the popup and
 * reports nothing.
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
import com.lxj.xpopup.util.XPopupUtils;

/**
 * PC20解绑管理员确认弹窗: confirm, cancel and close each close the popup.
 */
public class CustomPC20UnbindManagePopup extends CenterPopupView {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private Unbinder unbinder;

    public CustomPC20UnbindManagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pc20_popup_custom_unbind_manage;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds mTvConfirm and the click handler; the Unbinder is kept so onDismiss can release
        // them.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_confirm, R.id.btn_cancel, R.id.tv_close})
    public void onClick(View view) {
        // No caller shows this popup with a listener, so every button only closes it.
        dismiss();
    }
}
