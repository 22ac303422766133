/*
 * A NestedScrollView that answers false when asked to intercept any ACTION_MOVE, so it never takes
 * a drag away from a child that got the down event; all other actions go through the normal
 * intercept logic.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class INestScrollView extends NestedScrollView {
    public INestScrollView(@NonNull Context context) {
        super(context);
    }

    public INestScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public INestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev) {
        int action = ev.getAction();
        if (action != ev.ACTION_MOVE) {
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

}
