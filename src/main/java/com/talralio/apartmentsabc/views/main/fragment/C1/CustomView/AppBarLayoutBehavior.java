package com.talralio.apartmentsabc.views.main.fragment.C1.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The AppBarLayout behaviour of the home pages; callers reset the bar with setTopAndBottomOffset.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
