/*
 * Shows a centred confirmation dialog at full screen width, with a message and cancel and confirm
 * buttons. The user cannot close it by back press or outside touch. The caller sets the message
 * and passes a DeleteOfficeDialog.OnClickListener to show. Each button asks that listener first: a
 * true return keeps the dialog open, and anything else, or no listener, dismisses it.
 */
package com.talralio.apartmentsabc.templates.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.view.DeleteOfficeDialog;

public class DeleteTemplatesDraftDialog extends Dialog {

    public int width;
    public TextView messageView;
    public DeleteOfficeDialog.OnClickListener listener;

    /**
     * The listener is stored before showing because both button handlers read the field at click
     * time.
     */
    public void show(DeleteOfficeDialog.OnClickListener listener) {
        setOnClickListener(listener);
        show();
    }

    @Override
    public void show() {
        // The width is measured once in initView from the screen's pixel width; applying it here
        // on each show keeps the window at that width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        super.show();
    }

    public DeleteTemplatesDraftDialog(@NonNull Context context) {
        super(context, 2131951866);
        initView(context);
    }

    public final void initView(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(context).inflate(2131559083, null);
        setContentView(view);
        messageView = (TextView) findViewById(2131368541);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true return lets the listener take over the click and leaves the dialog
                // showing.
                if (listener != null && listener.onCancel()) {
                    return;
                }
                dismiss();
            }
        });
        view.findViewById(2131368454).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.onConfirm()) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * Needs messageView, which initView finds through the dialog after setContentView has run.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOnClickListener(DeleteOfficeDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        boolean onCancel();

        boolean onConfirm();
    }

}
