package com.talralio.apartmentsabc.views.custom;

import android.view.Gravity;
import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search box: a one-line field and a clear button. The keyboard's action set by setImeOptions
 * (search) calls the search listener; the clear button empties the field and calls the clear listener.
 */
public class CustomSearchEditView extends LinearLayout {
    public CustomSearchEditView(Context context) {
        this(context, null);
    }

    public CustomSearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editView = new EditText(context);
        editView.setSingleLine(true);
        editView.setBackground(null);
        editView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != imeOptions || !(onKeySearchListener instanceof OnKeySearchListener)) return false;
            ((OnKeySearchListener) onKeySearchListener).onKeySearch();
            return true;
        });
        addView(editView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("清除");
        clear.setOnClickListener(v -> {
            editView.setText("");
            if (onClearClickListener instanceof OnClearClickListener) ((OnClearClickListener) onClearClickListener).onClearClick();
        });
        addView(clear);
    }

    public interface OnClearClickListener {
        void onClearClick();
    }

    public interface OnKeySearchListener {
        void onKeySearch();
    }

    private EditText editView;

    public View getEditView() {
        return editView;
    }

    private Object onClearClickListener;

    public void setOnClearClickListener(OnClearClickListener p0) {
        this.onClearClickListener = p0;
    }

    public String getText() {
        return editView.getText().toString();
    }

    private Object onKeySearchListener;

    public void setOnKeySearchListener(OnKeySearchListener p0) {
        this.onKeySearchListener = p0;
    }

    public void setHint(String p0) {
        editView.setHint(p0);
    }

    private int imeOptions;

    public void setImeOptions(int p0) {
        this.imeOptions = p0;
        editView.setImeOptions(p0);
    }

    public void setOnClearClickListener(Object p0) {
        this.onClearClickListener = p0;
    }

    public void setOnKeySearchListener(Object p0) {
        this.onKeySearchListener = p0;
    }

    public void setText(String p0) {
        editView.setText(p0);
    }
}
