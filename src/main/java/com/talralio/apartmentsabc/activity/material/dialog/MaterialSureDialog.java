/*
 * Confirmation dialog built on BaseDialog. Tapping tv_ok calls the OnDialogSureClickListener and
 * then dismisses, and tapping close only dismisses.
 */
package com.talralio.apartmentsabc.activity.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.widget.listener.OnDialogSureClickListener;
import com.baidu.ocr.ui.R;

import unnamed.BaseDialog;

/**
 *文件名	    : MaterialSureDialog
 *功能描述	: 资料确认dialog
 */

public class MaterialSureDialog extends BaseDialog {

    /**
     * Optional. With a null listener, OK behaves like close.
     */
    public OnDialogSureClickListener sureClickListener;

    public MaterialSureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_material_sure;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sureClickListener!=null){
                    sureClickListener.onSureClick();
                }
                // dismiss runs after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isOptionEnabled() {
        return true;
    }

    public void setOnDialogSureClickListener(OnDialogSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }
}
