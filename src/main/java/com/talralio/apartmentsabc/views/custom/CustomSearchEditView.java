/*
 * Builds a search row in code: an EditText that fills the free width, followed by a clear label.
 * Both listeners are kept as plain Objects and fire only when they implement the matching
 * interface. The search listener fires only when the editor action id equals the value last passed
 * to setImeOptions.
 */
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
            // For any other action, or without a suitable listener, it returns false so the
            // keyboard's default handling still runs.
            if (actionId != imeOptions || !(onKeySearchListener instanceof OnKeySearchListener)) return false;
            ((OnKeySearchListener) onKeySearchListener).onKeySearch();
            return true;
        });
        // Width 0 with weight 1 gives the field all the row width left over after the clear label.
        addView(editView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("清除");
        clear.setOnClickListener(v -> {
            // The field is emptied before the clear listener runs, so getText inside the callback
            // returns an empty string.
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

    public void setOnClearClickListener(OnClearClickListener listener) {
        this.onClearClickListener = listener;
    }

    public String getText() {
        return editView.getText().toString();
    }

    private Object onKeySearchListener;

    public void setOnKeySearchListener(OnKeySearchListener listener) {
        this.onKeySearchListener = listener;
    }

    public void setHint(String hint) {
        editView.setHint(hint);
    }

    private int imeOptions;

    public void setImeOptions(int imeOptions) {
        // Stored as well as applied, because the editor action check compares against this value.
        this.imeOptions = imeOptions;
        editView.setImeOptions(imeOptions);
    }

    /**
     * An argument that is not an OnClearClickListener is stored but never called.
     */
    public void setOnClearClickListener(Object listener) {
        this.onClearClickListener = listener;
    }

    /**
     * An argument that is not an OnKeySearchListener is stored but never called.
     */
    public void setOnKeySearchListener(Object listener) {
        this.onKeySearchListener = listener;
    }

    public void setText(String text) {
        editView.setText(text);
    }
}
