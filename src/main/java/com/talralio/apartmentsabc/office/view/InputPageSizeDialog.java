/*
 * A full-width dialog pinned to the bottom of the screen that reads a whole number from an edit
 * field and passes it to an OnResultListener. Tapping the complete button trims the text and then
 * routes an empty field to onEmpty and a number to onResult. The dialog closes only when that call
 * returns true. Cancelling with the back key or an outside touch clears the field, hides the soft
 * keyboard and calls onCancel. A dismiss after a result does none of these.
 */
package com.talralio.apartmentsabc.office.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

public class InputPageSizeDialog extends Dialog {

    /**
     * Screen width in pixels, read once in initView and applied in show.
     */
    public int width;
    public EditText inputEdit;
    public OnResultListener resultListener;

    public void show(OnResultListener listener) {
        setOnResultListener(listener);
        show();
    }

    @Override
    public void show() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        super.show();
    }

    public InputPageSizeDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        initView(context);
    }

    public final void initView(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_page_size_layout, null);
        setContentView(view);
        // Cancelling runs the listener set below; the dismiss calls from the complete button do
        // not, because Dialog's dismiss does not call the cancel listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The field is cleared only on cancel, so text from an accepted result is still
                // there the next time the dialog is shown.
                inputEdit.setText("");
                // peekDecorView returns null while the window has no decor view yet; in that case
                // there is no keyboard to hide and the step is skipped.
                View peekDecorView = getWindow().peekDecorView();
                if (peekDecorView != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
                }
                if (resultListener != null) {
                    resultListener.onCancel();
                }
            }
        });
        // Assigned after the cancel listener is set, but that listener reads it only when a cancel
        // happens, by which point initView has finished.
        inputEdit = view.findViewById(R.id.input_edit);
        view.findViewById(R.id.complete_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, tapping complete does nothing and the dialog stays open.
                if (resultListener != null) {
                    // Trimming means " 12 " yields 12, and text that is only whitespace is treated
                    // as empty and goes to onEmpty.
                    String content = inputEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        if (resultListener.onEmpty()) {
                            dismiss();
                        }
                    } else {
                        // The text must parse as an int, since Integer.valueOf throws
                        // NumberFormatException for letters or values beyond the int range; such
                        // input is ignored and the dialog stays open. The dialog closes only when
                        // the listener returns true.
                        int pageSize;
                        try {
                            // There is no range check: "-3" arrives as -3 and "0" as 0, so the
                            // listener must reject such values itself.
                            pageSize = Integer.valueOf(content);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (resultListener.onResult(pageSize)) {
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    public void setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * onResult and onEmpty return true to close the dialog; onCancel is only told after a cancel
     * and returns nothing.
     */
    public interface OnResultListener {
        boolean onResult(int pageSize);
        boolean onEmpty();
        void onCancel();
    }
}
