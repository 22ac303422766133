/*
 * A confirmation dialog, centred and as wide as the screen, with a cancel button and a confirm
 * button. Each button first asks the OnClickListener and dismisses the dialog only when there is
 * no listener or the listener returns false. The back key and touches outside the dialog cannot
 * close it.
 */
package com.talralio.apartmentsabc.office.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

public class DeleteOfficeDialog extends Dialog {

    /**
     * Screen width in pixels, read once in initView; it is not read again later, so a rotation
     * does not update it.
     */
    public int width;
    public OnClickListener listener;

    /**
     * Replaces any earlier listener before showing.
     */
    public void show(OnClickListener listener) {
        setOnClickListener(listener);
        show();
    }

    @Override
    public void show() {
        // Applies the stored width and centre gravity on every show, before the window appears.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        super.show();
    }

    public DeleteOfficeDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        initView(context);
    }

    public final void initView(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cancel_collect, null);
        setContentView(view);
        // With both cancel paths off, only the two buttons or code can dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null && listener.onCancel()) {
                    // 用户截获
                    return;
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null && listener.onConfirm()) {
                    // 用户截获
                    return;
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Return true to handle the click yourself and keep the dialog open; return false to let the
     * dialog dismiss itself.
     */
    public interface OnClickListener {
        boolean onConfirm();
        boolean onCancel();
    }
}
