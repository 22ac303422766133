/*
 * A dismissible dialog with a school-name input, a tappable select-school text, and save and close
 * controls that passes the user's action to an OnSetSchoolListener. The base dialog inflates the
 * layout from getLayoutId, and onCreate then looks up the views and wires every click. The hint
 * setters act only after onCreate has filled the view fields; before that they do nothing. The
 * listener may be null; save still dismisses on valid input, and select then does nothing.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;
import unnamed.ToastUtils;

public class SetSchoolDialog extends BaseDialog {
    /**
     * Hint given to the two-argument constructor; it stays null with the one-argument constructor,
     * so the layout's own hint is kept.
     */
    public String hint;

    public OnSetSchoolListener listener;

    public EditText schoolInput;
    public TextView schoolTextView;

    public SetSchoolDialog(@NonNull Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    public SetSchoolDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        schoolTextView = findViewById(R.id.tv_select_school);
        schoolInput = findViewById(R.id.et_school_input);
        // An empty or null hint leaves the input's hint as the layout defines it.
        if (!TextUtils.isEmpty(hint)) {
            schoolInput.setHint(hint);
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = schoolInput.getText().toString();
                // Empty input keeps the dialog open and shows a toast asking for a school name, so
                // onSave never receives an empty string.
                if (!TextUtils.isEmpty(input)) {
                    if (listener != null) {
                        listener.onSave(input);
                    }
                    // Dismisses after a non-empty save even when no listener is set.
                    dismiss();
                } else {
                    ToastUtils.show("请输入学校名称");
                }
            }
        });
        // Only tells the listener that a selection was asked for; the dialog stays open.
        findViewById(R.id.tv_select_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectSchool();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_school_dialog;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    public void setInputHint(String hint) {
        // Null until onCreate runs, so an earlier call is silently ignored; pass the hint to the
        // constructor instead.
        if (schoolInput != null) {
            schoolInput.setHint(hint);
        }
    }

    public void setSelectHint(String hint) {
        // Like setInputHint, this needs onCreate to have run first.
        if (schoolTextView != null) {
            schoolTextView.setHint(hint);
        }
    }

    public void setOnSetSchoolListener(OnSetSchoolListener listener) {
        this.listener = listener;
    }

    public interface OnSetSchoolListener {
        void onSelectSchool();

        void onSave(String schoolName);
    }
}
