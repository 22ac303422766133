package com.talralio.apartmentsabc.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView for use inside a ScrollView. */
public class RecyclerView4ScrollView extends RecyclerView {
    public RecyclerView4ScrollView(Context context) {
        super(context);
    }

    public RecyclerView4ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inside a scroll view the list takes the full height of its items; the outer view scrolls. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
