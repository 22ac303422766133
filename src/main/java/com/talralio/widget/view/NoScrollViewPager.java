package com.talralio.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the tab screens; the same view as CustomNoScrollViewPager under the name the
 * layouts and screens use.
 */
public class NoScrollViewPager extends CustomNoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
