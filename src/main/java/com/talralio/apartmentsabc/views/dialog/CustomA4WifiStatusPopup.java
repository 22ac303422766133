/*
 * A full-width popup with one button that closes it, and with a height capped relative to the
 * screen. Views are bound in onCreate and the binding is released in onDismiss, so onCreate must
 * run before the button does anything.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Description：自定义 a4wifi 更改打印状态 分投异常和卡纸状态
 */
public class CustomA4WifiStatusPopup extends CenterPopupView {

    private Unbinder unbinder;

    public CustomA4WifiStatusPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_a4wifi_status;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of XPopupUtils.getScreenHeight, truncated, so 2000 gives 1700.
        int height = (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
        return height;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding is what wires btn_operation to onClick; without it the button would not respond.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick(R.id.btn_operation)
    public void onClick(View view) {
        // Only btn_operation is wired to this method, and it just dismisses.
        switch (view.getId()) {
            case R.id.btn_operation:
                dismiss();
                break;
            default:
                break;
        }
    }

}
