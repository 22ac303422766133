/*
 * A RecyclerView whose two constructors pass their arguments straight to RecyclerView, so it
 * measures and scrolls as a plain RecyclerView.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
