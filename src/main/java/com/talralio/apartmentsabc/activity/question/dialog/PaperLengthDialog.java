/*
 * Asks the user for a whole-number paper length and hands it to an OnPaperLengthListener, whose
 * boolean result decides whether the dialog closes. initView finds the field and the button and
 * wires the confirm logic; show opens the soft keyboard and can restyle the button.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.util.KeyboardUtils;

import unnamed.BaseDialog;
import unnamed.Logger2;

/**
 * 试卷长度
 *
 */
public class PaperLengthDialog extends BaseDialog {

    public EditText lengthEdit;

    public Button confirmButton;

    /**
     * Applied as the field's hint only when it is non-empty; otherwise the layout's own hint
     * stays.
     */
    public String hint;
    /**
     * When true, show gives the confirm button the shape_bg_common_bottom_btn background.
     */
    public boolean highlightButton;
    public OnPaperLengthListener listener;

    public static OnPaperLengthListener getListener(PaperLengthDialog dialog) {
        return dialog.listener;
    }

    public static EditText getLengthEdit(PaperLengthDialog dialog) {
        return dialog.lengthEdit;
    }

    public void setOnPaperLengthListener(OnPaperLengthListener listener) {
        this.listener = listener;
    }

    public PaperLengthDialog(@NonNull Context context) {
        super(context);
    }

    public PaperLengthDialog(@NonNull Context context, String hint) {
        super(context);
        this.hint = hint;

    }

    public PaperLengthDialog(@NonNull Context context, String hint, boolean highlightButton) {
        super(context);
        this.hint = hint;
        this.highlightButton = highlightButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_dialog_paper_length;
    }

    @Override
    public void initView() {
        lengthEdit = findViewById(R.id.et_length);
        confirmButton = findViewById(R.id.bt_confirm);
        if (!TextUtils.isEmpty(hint)) {
            lengthEdit.setHint(hint);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input maps as follows: empty text sends 0 and "12" sends 12. Text that
                // Integer.valueOf rejects, such as a number beyond the int range, returns without
                // any call, so the dialog stays open.
                String paperLength = getLengthEdit(PaperLengthDialog.this).getText().toString();
                if (!TextUtils.isEmpty(paperLength)){
                    int length;
                    try {
                        length = Integer.valueOf(paperLength);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (getListener(PaperLengthDialog.this) != null ){
                        // A false result keeps the dialog open, which lets the listener reject a
                        // value and have the user edit it.
                        if(getListener(PaperLengthDialog.this).onPaperLength(length) == true){
                            dismiss();
                        }

                    }
                } else {
                    if(getListener(PaperLengthDialog.this) != null && getListener(PaperLengthDialog.this).onPaperLength(0) == true){
                        dismiss();
                    }
                }

            }
        });

    }

    @Override
    public boolean cancelOnTouchOutside() {
        return true;
    }

    @Override
    public void show() {
        super.show();
        // The check skips the keyboard call when initView has not yet set lengthEdit.
        Logger2.d("etLength " + (lengthEdit == null ? "is null" : "not null"));
        if (lengthEdit != null) {
            KeyboardUtils.showSoftInput(lengthEdit);
        }

        if (highlightButton) {
            confirmButton.setBackground(getContext().getDrawable(R.drawable.shape_bg_common_bottom_btn));
        }
    }


    public interface OnPaperLengthListener {
        /**
         * Return true to close the dialog. The value is 0 when the field was left empty.
         */
        boolean onPaperLength(int validTime);
    }
}
