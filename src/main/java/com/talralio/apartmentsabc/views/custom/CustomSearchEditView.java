package com.talralio.apartmentsabc.views.custom;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomSearchEditView extends LinearLayout {
    public CustomSearchEditView(Context context) {
        super(context);
    }

    public CustomSearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnClearClickListener {
        void onClearClick();
    }

    public interface OnKeySearchListener {
        void onKeySearch();
    }

    private View editView;

    public View getEditView() {
        return editView;
    }

    private Object onClearClickListener;

    public void setOnClearClickListener(OnClearClickListener p0) {
        this.onClearClickListener = p0;
    }

    private String text;

    public String getText() {
        return text;
    }

    private Object onKeySearchListener;

    public void setOnKeySearchListener(OnKeySearchListener p0) {
        this.onKeySearchListener = p0;
    }

    private String hint;

    public void setHint(String p0) {
        this.hint = p0;
    }

    private int imeOptions;

    public void setImeOptions(int p0) {
        this.imeOptions = p0;
    }

    public void setOnClearClickListener(Object p0) {
        this.onClearClickListener = p0;
    }

    public void setOnKeySearchListener(Object p0) {
        this.onKeySearchListener = p0;
    }

    public void setText(String p0) {
        this.text = p0;
    }
}
