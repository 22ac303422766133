/*
 * A loading dialog shown while a PC20 device is busy. It is built with the BaseDialog style and
 * needs no view setup. It stores a cancel listener for callers and shows through the base
 * behaviour.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

/**
 * @ClassName PC20LoadingDialog
 * @Description pc20 设备加载弹出框
 */
public class PC20LoadingDialog extends BaseDialog {

    public OnLoadingCancelListener cancelListener;

    public PC20LoadingDialog(@NonNull Context context) {
        // Uses the BaseDialog theme instead of the single-argument base constructor used by the
        // other dialogs.
        super(context, R.style.BaseDialog);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.pc20_loading_dialog_layout;
    }

    public void setOnLoadingCancelListener(OnLoadingCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnLoadingCancelListener {
        boolean onLoadingCancel();
    }

}
