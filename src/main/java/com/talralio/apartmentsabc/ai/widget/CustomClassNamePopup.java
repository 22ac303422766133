/*
 * Centered dialog that asks for a class name. Confirm trims the typed text; an empty result shows
 * a toast and keeps the dialog open, otherwise the text goes to the listener and the dialog
 * closes. Cancel just closes. Views are bound in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ToastUtils;

// 弹出输入班级名称的
public class CustomClassNamePopup extends CenterPopupView {
    @BindView(R.id.et_class_name)
    EditText mEtClassName;

    private Unbinder unbinder;

    /**
     * May be null; confirm then closes the dialog without delivering the text.
     */
    private OnSelectListener mListener;

    public CustomClassNamePopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_class_name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The guard covers the case where onCreate never assigned unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // trim makes input of only spaces count as empty: "  " becomes "" and is rejected.
                String text = mEtClassName.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtils.show("请输入有效的班级名称");
                    return;
                }
                if (mListener != null) {
                    // The position argument is always 0; the class name arrives as the text
                    // argument.
                    mListener.onSelect(0, text);
                }
                dismiss();
                break;
        }
    }
}
