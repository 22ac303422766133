/*
 * Shows a two-button confirm dialog from the dialog_sure_cancel layout; the cancel and confirm
 * buttons each report to an optional OnDialogClickListener and then close the dialog. The listener
 * can be set through the public field or setOnDialogClickListener at any time before a press, and
 * with none set both buttons just dismiss.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.talralio.widget.listener.OnDialogClickListener;

import unnamed.BaseDialog;

public class CancelSureDialog extends BaseDialog {

    public OnDialogClickListener clickListener;

    public CancelSureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {

        // Touching outside does not close the dialog, so it only goes away through one of the two
        // buttons.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.mTvCancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if(clickListener !=null){
                    clickListener.onCancelClick();
                }
                dismiss();
            }
        });

        findViewById(R.id.mTvSure).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if(clickListener !=null){
                    clickListener.onSureClick();
                }
                dismiss();
            }
        });


    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sure_cancel;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.clickListener = listener;
    }
}
