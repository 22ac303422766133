/*
 * Shows one label name next to a control that reports this view to a listener for removal. The
 * view does not remove itself; the listener receives it and acts.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.widget.view.head.MBaseView;

/**
 * 标注选项
 */

public class LabelSelectView extends MBaseView {

    public TextView nameText;
    /**
     * Receives this view when the remove control is clicked; clicks are ignored while it is null.
     */
    public OnLabelViewRemoveListener removeListener;

    public LabelSelectView(Context context) {
        super(context);
    }

    public LabelSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 2131560462;
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        nameText = findViewById(2131368191);
        findViewById(2131363658).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after initView still takes
                // effect.
                if (removeListener != null) removeListener.onLabelViewRemove(LabelSelectView.this);
            }
        });
    }

    /**
     * Returns the shown text, or an empty string when the text view is not bound.
     */
    public String getName() {
        return nameText != null ? nameText.getText().toString() : "";
    }

    public void setOnLabelViewRemoveListener(OnLabelViewRemoveListener labelViewRemoveListener) {
        this.removeListener = labelViewRemoveListener;
    }

    public void setText(String text) {
        // Null text is ignored, so the previous name stays.
        if (nameText == null || text == null) return;
        nameText.setText(text);
    }

    public interface OnLabelViewRemoveListener {
        void onLabelViewRemove(LabelSelectView labelView);
    }
}
