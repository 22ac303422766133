// Stand-in for VerificationCodeInputView (com.wynsbin:VerificationCodeInputView): a row of code boxes (four, or the
// layout's vciv_et_number) fed by one transparent EditText laid over them. Each change calls OnInputListener.onInput(); a full code calls onComplete.
// Minified name the app calls: w = clear focus (stop input); the published API has no method to name it by.
package com.wynsbin.vciv;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only vciv_et_number is read from the layout here; the library also takes box size, spacing, text
 * size and colour and other vciv_ attributes, which this stub ignores in favour of fixed 44dp
 * boxes with 18sp black text.
 */
public class VerificationCodeInputView extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private final int NUMBER;
    private final TextView[] boxes;
    private final EditText editText;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int number = 4; // the library's number of boxes, unless the layout's vciv_et_number gives another
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("vciv_et_number".equals(attrs.getAttributeName(i))) number = attrs.getAttributeIntValue(i, number);
        }
        NUMBER = number;
        boxes = new TextView[NUMBER];
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(18);
            box.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1f);
            lp.leftMargin = lp.rightMargin = (int) (4 * density);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (onInputListener != null) {
                    onInputListener.onInput();
                    if (s.length() == NUMBER) onInputListener.onComplete(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showCode(String code) {
        for (int i = 0; i < NUMBER; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getCode() {
        return editText.getText().toString();
    }

    public void setEtBackground(int resId) {
        for (TextView box : boxes) box.setBackgroundResource(resId);
    }

    public void setEtBackgroundWithNotify(int resId) {
        setEtBackground(resId);
        invalidate();
    }

    public void clearCode() {
        editText.setText("");
    }

    public void w() {
        editText.clearFocus();
    }
}
