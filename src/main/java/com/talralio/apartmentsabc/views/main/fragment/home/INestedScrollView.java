/*
 * A NestedScrollView that passes every scroll-offset change, after the base handling, to at most
 * one listener registered through setScrollChangeListener.
 */
package com.talralio.apartmentsabc.views.main.fragment.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class INestedScrollView extends NestedScrollView {

    public INestedScrollView(@NonNull Context context) {
        super(context);
    }

    public INestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public INestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base handling runs first, then the listener is told if one is set. With no listener, the
     * change is handled as in a plain NestedScrollView.
     */
    @Override
    public void onScrollChanged(int x,  int y, int oldx, int oldy) {
        super.onScrollChanged(x,  y, oldx, oldy);
        if (mListener != null) {
            mListener.onScrollChange(x,  y, oldx, oldy);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setScrollChangeListener(ScrollChangeListener listener){
        this.mListener = listener;
    }
    private ScrollChangeListener mListener;

    /**
     * Receives the new and previous scroll offsets in pixels, exactly as the scroll view reports
     * them.
     */
    public interface ScrollChangeListener{
        void onScrollChange(int x,  int y, int oldx, int oldy);
    }
}
