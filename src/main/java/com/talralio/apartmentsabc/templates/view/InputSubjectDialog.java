/*
 * Shows a full-width dialog anchored to the bottom of the screen, with one text field. The confirm
 * button trims the text and routes it to the listener's onEmpty or onResult, and only a true
 * return closes the dialog. A successful result also clears the field. Cancelling by back press or
 * outside touch clears the field, hides the soft keyboard and calls onCancel.
 */
package com.talralio.apartmentsabc.templates.view;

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

public class InputSubjectDialog extends Dialog {

    public int width;
    public EditText inputView;
    public OnResultListener resultListener;

    public void show(OnResultListener resultListener) {
        setOnResultListener(resultListener);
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

    public InputSubjectDialog(@NonNull Context context) {
        super(context, 2131951906);
        initView(context);
    }

    public final void initView(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(context).inflate(2131559110, null);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Clearing the text here makes the next show start empty. peekDecorView returns null when
        // the window's decor has not been created, so the keyboard is hidden only when there is a
        // window token to use.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                inputView.setText("");
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (resultListener != null) {
                    resultListener.onCancel();
                }
            }
        });

        // Assigned after the cancel listener is registered; that listener reads it only when a
        // cancel happens, by which time it is set.
        inputView = (EditText) view.findViewById(R.id.et_input);

        // With no result listener attached, a confirm click does nothing and the dialog stays
        // open.
        view.findViewById(2131368450).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    // Trimming makes input of only spaces count as empty. For example, "  " goes
                    // to onEmpty, and "  Math " reaches onResult as "Math".
                    String content = inputView.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        // If onEmpty returns false, the dialog stays open.
                        if (resultListener.onEmpty()) {
                            dismiss();
                        }
                    } else {
                        // If onResult returns false, the dialog stays open and the typed text is
                        // kept for editing.
                        if (resultListener.onResult(content)) {
                            inputView.setText("");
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

    public interface OnResultListener {
        /***
         * @param result
         * @return  true 为点击事件结束
         */
        boolean onResult(String result);

        /**
         * 内容为空的回调
         *
         * @return true 为点击事件结束
         */
        boolean onEmpty();

        /**
         * 取消的回调
         */
        void onCancel();
    }

}
