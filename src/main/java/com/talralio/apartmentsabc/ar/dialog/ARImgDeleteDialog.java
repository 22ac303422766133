/*
 * Asks the user to confirm deleting an AR image. The delete button tells the optional listener and
 * then closes the dialog, while cancel only closes it. isCancelable returns true, and BaseDialog
 * supplies the layout and view setup through getLayoutId and initView.
 */
package com.talralio.apartmentsabc.ar.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class ARImgDeleteDialog extends BaseDialog {
    public ARImgDeleteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ar_img_delete;
    }

    @Override
    public void initView() {
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the dialog closes after a delete tap whether or not
                // one is set.
                if (listener != null){
                    listener.onARImgDelete();
                }
                dismiss();
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public interface OnARImgDeleteListener{
        void onARImgDelete();
    }

    public OnARImgDeleteListener listener;

    public void setOnARImgDeleteListener(OnARImgDeleteListener listener) {
        this.listener = listener;
    }
}
