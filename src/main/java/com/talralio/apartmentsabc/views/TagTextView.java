/*
 * A text view that puts each non-empty tag, padded with spaces and given a light grey background,
 * in front of the content text.
 */
package com.talralio.apartmentsabc.views;

import java.util.List;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class TagTextView extends AppCompatTextView {
    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tags (a paper's grade and course) as marked words before the content (its title). */
    public void setContentAndTag(String content, List<String> tags) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) continue;
            int start = text.length();
            text.append(' ').append(tag).append(' ');
            // Example: tags "Grade 3", "" and "Math" with content "Title" give " Grade 3 " and "
            // Math " highlighted, each followed by one plain space, then "Title"; the empty tag is
            // skipped and null content adds nothing.
            text.setSpan(new BackgroundColorSpan(0xFFEFF1F3), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(' ');
        }
        setText(text.append(content == null ? "" : content));
    }
}
