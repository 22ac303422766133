/*
 * A GridLayoutManager that keeps the given span count but always reports that it cannot scroll
 * vertically, so the RecyclerView ignores vertical drag gestures.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不可滚动的GridLayoutManager
 */

public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // The return ignores orientation and item count, so even a grid taller than its container
        // stays fixed.
        return false;
    }
}
