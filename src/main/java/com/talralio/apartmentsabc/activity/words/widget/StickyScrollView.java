/*
 * A NestedScrollView with the constructors used in code and by layout inflation; it adds nothing
 * to the base scrolling.
 */
package com.talralio.apartmentsabc.activity.words.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

public class StickyScrollView extends NestedScrollView {
    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
