/*
 * Lays out one line of text as a horizontal row with one TextView per character, so each glyph can
 * be rotated on its own for vertical text. addCharViews clears the row, then builds each character
 * view, styles it through applyStyle, measures it and sizes its slot. applyStyle turns the bold,
 * italic and underline flags of an EditorContentBean into spans over a view's existing text.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.EditorContentBean;

public class PlpTapSingleView extends LinearLayout {
    public PlpTapSingleView(Context context) {
        super(context);
        initLayout();
    }

    public PlpTapSingleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();

    }

    public PlpTapSingleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Every constructor calls this, so each way of creating the row gets the same horizontal,
     * vertically centred layout; a parent that adds the row with its own params replaces the
     * params set here.
     */
    public final void initLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        setLayoutParams(layoutParams);
    }

    /**
     * Does nothing for empty text, so it must run after the view's text is set. Each of the seven
     * flag combinations maps to its own spans, and with no flag set only the NORMAL span is
     * applied. Bold and italic together become BOLD_ITALIC, and underline is added as a separate
     * span next to any style.
     */
    public final void applyStyle(TextView textView, EditorContentBean bean) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) return;
        String spanText = text;
        if (bean.getTextItalic()) {
            // The spans below still end at the original text length, so the added space stays
            // unstyled; for "A" with italic on, spanText is "A " and the italic span covers only
            // index 0.
            spanText = text + (text.endsWith(" ") ? "" : " "); // 斜体时末尾补一个空格
        }
        SpannableString ss = new SpannableString(spanText);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bean.getTextBold() && !bean.getTextItalic() && !bean.getTextUnderline()) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!bean.getTextBold() && bean.getTextItalic() && !bean.getTextUnderline()) {
            ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!bean.getTextBold() && !bean.getTextItalic() && bean.getTextUnderline()) {
            ss.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        } else if (bean.getTextBold() && bean.getTextItalic() && !bean.getTextUnderline()) {
            ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (bean.getTextBold() && !bean.getTextItalic() && bean.getTextUnderline()) {
            ss.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!bean.getTextBold() && bean.getTextItalic() && bean.getTextUnderline()) {
            ss.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (bean.getTextBold() && bean.getTextItalic() && bean.getTextUnderline()) {
            ss.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
        textView.invalidate();
    }

    /**
     * 生成每个字符的TextView
     */
    public void addCharViews(String content, Typeface typeface, int textSize, int textOrientation, EditorContentBean contentBean) {
        // Clearing comes before the empty check, so empty content leaves an empty row rather than
        // the previous characters.
        this.removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        if (TextUtils.isEmpty(content)) return;

        for (int i = 0; i < content.length(); i++) {
            String str = content.substring(i, i + 1);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(str);
            int widthSpec;
            int heightSpec;
            if (textOrientation == 0) {
                textView.setRotation(0);
                // An EXACTLY spec of 0 makes the measured size 0 by 0, so for horizontal text the
                // height check below fails and the wrap-content params are kept.
                widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            } else {
                textView.setRotation(-90);
                // UNSPECIFIED lets the rotated view report its natural size, which the check below
                // uses to give it a square slot.
                widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTypeface(typeface);
            textView.setIncludeFontPadding(false);
            textView.setTextColor(Color.BLACK);

            // Styling before measuring puts the bold or italic glyph widths into the measured
            // size.
            applyStyle(textView, contentBean);
            textView.measure(widthSpec, heightSpec);
            int width = textView.getMeasuredWidth();
            int height = textView.getMeasuredHeight();
            // A glyph 60 px tall and 40 px wide gets a 60 by 60 slot, so turning it by -90 degrees
            // does not clip it. The new params stay in use for the following characters until a
            // taller one replaces them.
            if (height > width) {
                layoutParams = new LayoutParams(height, height);
            }
            addView(textView, layoutParams);
        }
    }
}
