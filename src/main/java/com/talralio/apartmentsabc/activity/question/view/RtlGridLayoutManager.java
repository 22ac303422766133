/*
 * A GridLayoutManager that always reports a right-to-left layout, whatever the layout direction of
 * its RecyclerView, so spans are placed as they would be in an RTL locale. Each constructor passes
 * its arguments straight to GridLayoutManager.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 简介：GridLayoutManager的扩展类，用于RecyclerView反向布局
 */
public class RtlGridLayoutManager extends GridLayoutManager {
    /**
     * The XML constructor, which lets the manager be declared as a RecyclerView layoutManager
     * attribute with its span count read from attributes.
     */
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * 总是处于RTL模式
     *
     * @return 始终为true
     */
    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
