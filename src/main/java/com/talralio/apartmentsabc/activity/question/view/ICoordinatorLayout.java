/*
 * A CoordinatorLayout whose intercept step always declines, so touch events pass to the children.
 * All other layout and event handling comes from the parent class.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ICoordinatorLayout extends CoordinatorLayout {


    public ICoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public ICoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ICoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // never intercepts, so touch events always reach the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because super is not called, the parent's intercept handling, including any checks for
        // child behaviors, does not run here.
        return false;
    }
}
