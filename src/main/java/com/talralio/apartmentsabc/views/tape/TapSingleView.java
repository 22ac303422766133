/*
 * Lays out one line of text as a horizontal row of single-character TextViews, each rotated -90
 * degrees. setTypeface only stores the typeface, which takes effect on the next showText call.
 */
package com.talralio.apartmentsabc.views.tape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class TapSingleView extends LinearLayout {

    public Typeface typeface;

    public TapSingleView(Context context) {
        super(context);
        init();
    }

    public TapSingleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TapSingleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(params);
    }

    public void showText(String text, int textSize) {
        // Replaces any earlier characters; null or empty text leaves the row empty.
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                String word = text.substring(i, i + 1);
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText(word);
                textView.setIncludeFontPadding(false);
                textView.setRotation(-90);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setTextColor(Color.BLACK);
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
                // Measured with no constraints to get each glyph's natural size before rotation.
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int h = textView.getMeasuredHeight();
                int w = textView.getMeasuredWidth();
                //固定宽度
                if (h > w) {
                    params = new LayoutParams(h, h);
                }
                addView(textView, params);

            }
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
