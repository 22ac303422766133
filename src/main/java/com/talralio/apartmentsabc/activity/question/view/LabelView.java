/*
 * Shows one label text whose content, color and size are set through setters that do nothing until
 * textView is bound.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.widget.view.head.MBaseView;

/**
 * 标注单个
 */

public class LabelView extends MBaseView {
    public TextView textView;

    /**
     * Each constructor binds textView itself after super returns, because initView here is empty.
     */
    public LabelView(Context context) {
        super(context);
        initViews(context);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        initViews(context);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public int getLayoutId() {
        return 2131560463;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {

    }

    public void initViews(Context context) {
        textView = findViewById(2131368192);
    }

    public void setText(String text) {
        // Null text is ignored, so the previous text stays.
        if (textView == null || text == null) return;
        textView.setText(text);
    }

    public void setTextColor(int color) {
        if (textView != null) textView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels, so 14 means 14sp.
     */
    public void setTextSize(int size) {
        if (textView != null) textView.setTextSize(size);
    }

}
