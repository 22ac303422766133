/*
 * Centred confirmation dialog with a message and a checkbox, which back and outside touches cannot
 * close. Both buttons notify the optional listener and then always dismiss; confirm passes the
 * checkbox state to onSure. setMessage and showMessage rely on the views bound in initViews, which
 * the constructor runs.
 */
package com.talralio.apartmentsabc.office.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

public class WarmDialog extends Dialog {

    public CheckBox checkBox;

    public TextView messageText;

    public OnClickListener listener;

    public WarmDialog(@NonNull Context context) {
        super(context, R.style.NoTitleDialog);

        initViews(context);
    }

    /**
     * Sets the listener before showing, so taps always reach the one given here, replacing any set
     * earlier.
     */
    public void show(OnClickListener listener) {
        setListener(listener);
        show();
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_warm_tips, null);

        View confirmButton = view.findViewById(R.id.tv_sure);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the checkbox at the moment of the tap; the dialog dismisses whether or
                    // not a listener is set.
                    listener.onSure(checkBox.isChecked());
                }

                dismiss();
            }
        });

        View cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }

                dismiss();
            }
        });

        checkBox = view.findViewById(R.id.check_box);
        messageText = view.findViewById(R.id.title_text);

        // Listeners are attached to the inflated view before it becomes the content; the bound
        // view references stay the same.
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public WarmDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public WarmDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the text first, so the message is in place before the dialog appears.
     */
    public void showMessage(String message, OnClickListener listener) {
        setMessage(message);
        show(listener);
    }

    @Override
    public void show() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full screen width in pixels, centred vertically.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        super.show();
    }

    public interface OnClickListener {

        void onCancel();

        void onSure(boolean check);
    }
}
