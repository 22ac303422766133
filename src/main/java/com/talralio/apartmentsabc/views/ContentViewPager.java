/*
 * A ViewPager subclass whose constructors pass straight to ViewPager, holding a no-scroll flag
 * that callers set through setNoScroll.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class ContentViewPager extends ViewPager {
    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean noScroll;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
