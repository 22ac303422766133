package com.talralio.apartmentsabc.views;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** A text led by its tags (e.g. grade and course), each tag marked as a small coloured label. */
public class TagTextView extends AppCompatTextView {
    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code p1}'s non-empty tags in order, then {@code p0}. */
    public void setContentAndTag(String p0, List<String> p1) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (p1 != null) {
            for (String tag : p1) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                int start = text.length();
                text.append(' ').append(tag).append(' ');
                int end = text.length();
                text.setSpan(new BackgroundColorSpan(0xFFE8F4FF), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.rgb(0x00, 0x9C, 0xFF)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ');
            }
        }
        if (p0 != null) {
            text.append(p0);
        }
        setText(text);
    }
}
